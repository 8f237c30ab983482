/*
 * Shows the tutorial as a swipeable pager built from the module's pages, using image items and
 * cached video items, and ends when the start button is pressed. onViewCreated fills the adapter,
 * loads the logo and sets a disclaimer with two tappable links. It also registers a page callback
 * that fades the start button and page indicator in and out and tracks each selected page. One
 * video cache per view backs every video page; it is created on first use and released in
 * onDestroyView. Pressing start stops tracking, records completion and opens the first module.
 */
package app.tutorial

import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.databinding.PagerBinding
import app.feed.items2.VideoTitleTrackEvent
import app.feed.persons.BaseAdFragment
import app.navigation.ScreenFactory
import app.resources.AppStrings
import app.tracking.TrackingSync
import app.util.hide
import app.util.setFade
import app.util.show
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import java.io.File
import rtl2.whitelabel.BaseActivity
import rtl2.whitelabel.common.recyclerv2.ItemAdapter
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.tutorial.data.Type
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.utils.GlideHelper

class TutorialFragment : BaseAdFragment() {

    /**
     * Created lazily by getVideoCache and shared by all video pages of the current view; it is
     * null before first use and after onDestroyView.
     */
    private var cache: SimpleCache? = null

    override fun hasCustomBackBehavior() = true

    private lateinit var binding: PagerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PagerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Releasing and clearing the cache lets a recreated view build a new SimpleCache on the
        // same folder, since the library allows only one open instance per folder at a time.
        cache?.release()
        cache = null
        // Unregistering stops the callback, which reads binding, from running against a destroyed
        // view.
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroyView()
    }

    override fun onPause() {
        binding.pager.adapter.let {
            if (it is ItemAdapter) {
                // The current page's item is refreshed with payload false here and true in
                // onResume, so that item can tell pausing from resuming.
                it.notifyItemChanged(binding.pager.currentItem, false)
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.pager.adapter.let {
            if (it is ItemAdapter) {
                it.notifyItemChanged(binding.pager.currentItem, true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val glide = GlideHelper.forFragment(this).load(ConfigsRepository.config.value?.header?.logoUrl)
        glide.into(binding.image)

        with(binding.pager) {
            val adapter = ItemAdapter()
            // A null page list gives an empty pager. IMAGE and any type other than VIDEO become
            // TutorialPageItem. Only VIDEO pages build a media source, which is null when the
            // fragment has no context.
            val pages = module.pages.orEmpty()

            val pageItems = pages.mapIndexed { index, page ->
                when (page.type) {
                    Type.IMAGE -> TutorialPageItem(page)
                    Type.VIDEO -> VideoItem(VideoItem.Data(createMediaSource(page.videoUrl.orEmpty()), index))
                    else -> TutorialPageItem(page)
                }
            }

            adapter.addItems(pageItems)
            this.adapter = adapter

            // After 100 ms, the first page is tracked by calling the callback directly for
            // position 0, and only then is the callback registered.
            postDelayed({
                pageChangeListener.onPageSelected(0)
                binding.pager.registerOnPageChangeCallback(pageChangeListener)
            }, 100)
        }

        // The disclaimer stays hidden until the scroll callback reaches the last page.
        hide(binding.label)

        val agb = AgbLinkSupplier
        val dp =  DataPolicyLinkSupplier

        val baseActivity = (requireActivity() as BaseActivity)

        // Clickable AGB and data policy links inside the disclaimer text
        SpannableString(getString(AppStrings.tutorialDisclaimer)).apply {
            // The spans use fixed character offsets, so the disclaimer string must hold the AGB
            // link text at 45 to 64 and the data-policy text at 79 to 99. A string shorter than 99
            // characters makes setSpan throw.
            setSpan(LinkSpan(agb, baseActivity), 45, 64, 33)
            setSpan(LinkSpan(dp, baseActivity), 79, 99, 33)
        }.run {
            binding.label.text = this
        }

        // LinkMovementMethod is needed for taps on the text to reach the link spans.
        binding.label.movementMethod = LinkMovementMethod.getInstance()

        show(binding.button)
        // The button starts fully faded and is brought in by the scroll callback near the last
        // page.
        setFade(binding.button, 0f)
        binding.button.setOnClickListener { onStartClicked(it) }
    }

    /**
     * Cleared when start is pressed, so no page selection is tracked after the tutorial is
     * finished.
     */
    private var trackingEnabled = true

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            // Worked example with 4 pages: scrolling from position 2 at offset 0.75 hits the first
            // branch and gives (0.75 - 0.5) / 0.5 = 0.5 for the button and 0.5 for the indicator,
            // leaving the label as it was. Offsets up to 0.5 fall to the else branch. At position
            // 3 the button is at 1, the indicator at 0 and the label shown. On any earlier page
            // the button is at 0, the indicator at 1 and the label hidden.
            binding.pager.adapter.let { adapter ->
                when {
                    // Cross-fade the start button and the page indicator while moving onto the last page
                    adapter != null && position + 2 == adapter.itemCount && positionOffset > .5 ->
                        ((positionOffset - .5f) / .5f).also {
                            setFade(binding.button, it)
                            setFade(binding.pageIndicator, 1 - it)
                        }
                    adapter != null && position + 1 == adapter.itemCount ->
                        1f.also {
                            setFade(binding.button, it)
                            show(binding.label)
                            setFade(binding.pageIndicator, 1f - it)
                        }
                    else -> 0f.also {
                        setFade(binding.button, it)
                        hide(binding.label)
                        setFade(binding.pageIndicator, 1f)
                    }
                }
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (trackingEnabled) {
                // Tracks the name of the page at the selected position, or an empty name when the
                // page list or the page name is null.
                TrackingSync.instance.track(VideoTitleTrackEvent(module.pages?.get(position)?.name.orEmpty()))
            }
        }
    }

    /**
     * Builds a progressive source that reads through the shared cache and falls back to a
     * DefaultDataSourceFactory using the app-name user agent. Returns null when the fragment is
     * detached.
     */
    private fun createMediaSource(url: String): MediaSource? {
        context?.let { ctx ->
            return ctx.run {
                val cache = getVideoCache(cacheDir)
                val userAgent = Util.getUserAgent(this, getString(AppStrings.appName))
                val dataSourceFactory: DefaultDataSourceFactory = DefaultDataSourceFactory(this, userAgent)
                val cacheFactory = CacheDataSourceFactory(cache, dataSourceFactory)
                ProgressiveMediaSource.Factory(cacheFactory).createMediaSource(Uri.parse(url))
            }
        }

        return null
    }

    private fun getVideoCache(cacheDir: File): SimpleCache {
        if (cache == null) {
            // The LRU evictor caps the "media" folder at 10L * 1024 * 1024 = 10,485,760 bytes and
            // drops the least recently used content beyond that.
            cache = SimpleCache(File(cacheDir, "media"), LeastRecentlyUsedCacheEvictor(10L * 1024 * 1024), ExoDatabaseProvider(requireContext()))
        }
        return cache!!
    }

    private fun completeTutorial() {
        // The completion flag is set even when configModel is null; in that case no screen is
        // opened.
        PreferencesManager.tutorialCompleted = true
        configModel?.let { configModel ->
            ScreenFactory.getInstance().createScreen().openFirstModule(activity as BaseActivity, configModel)
        }
    }

    private fun onStartClicked(view: View) {
        trackingEnabled = false
        completeTutorial()
    }

    companion object {
        fun newInstance(payload: Module): TutorialFragment {
            return TutorialFragment().apply { arguments = buildArguments(payload) }
        }
    }
}
