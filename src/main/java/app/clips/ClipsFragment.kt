/*
 * Shows a vertical list of clips from ClipsViewModel, turning each non-ad clip into a tappable
 * ClipItem and keeping ad placeholders only as positions for the base ad fragment.
 * onViewLifecycleReady observes clips, loading and refreshing. On each clips emission it rebuilds
 * both the adapter and the ad position list, then schedules an ad check. Pull-to-refresh resets
 * ads cached under this fragment's label before asking the view model to reload.
 */
package app.clips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressRecyclerBinding
import app.feed.ClipItem
import app.feed.FeedItemBuilder
import app.feed.items2.NamedTrackEvent
import app.feed.persons.BaseAdFragment
import app.resources.DrawableIds
import app.tracking.TrackingSync
import app.util.appController
import ads2.AdsPositionCache
import ads2.Selectable
import rtl2.whitelabel.common.recyclerv2.ItemAdapter
import rtl2.whitelabel.common.recyclerv2.PairItemDelegate
import rtl2.whitelabel.core.ads.AdPosition
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.FeedType
import rtl2.whitelabel.core.feed.data.innernewsitem.Video

class ClipsFragment : BaseAdFragment(), Selectable {

    override fun getTrackingKey(): String? =
        module.clipAdsConfig?.adZone

    /**
     * Sets the video's shareId from the feed item's id and builds navigation args. Only when those
     * args are non-null does it track the click, with an empty publish date if none is set, and
     * navigate.
     */
    private fun trackItemShare(video: Video, feedDataItem: FeedDataItem) {

        video.shareId = feedDataItem.id?.toString()
        val navArgs = FeedItemBuilder.createVideoTracking(video)

        navArgs?.let {

            FeedItemBuilder.trackItemClick(video.buildTrackingFeedItem(feedDataItem.publishDate ?: ""))

            navigate(it)

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so it must be assigned here before onViewCreated or any observer
        // touches list, refresh or progress.
        binding = ProgressRecyclerBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        TrackingSync.track(NamedTrackEvent(getScreenId()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()

        ReadStateStore.clear()

        binding.refresh.setOnRefreshListener {
            AdsPositionCache.instance.resetAds(getLabel())
            viewModel.refresh()
        }

    }

    override fun getScreenId() = "Clips"

    /**
     * Lazy, so the provider lookup happens on first use; creating the view model already starts
     * the first clip load.
     */
    private val viewModel: ClipsViewModel by lazy {
        ViewModelProvider(this)[ClipsViewModel::class.java]
    }

    private lateinit var binding: ProgressRecyclerBinding

    override fun getRecyclerView(): RecyclerView {

        return binding.list

    }

    /**
     * Holds only AdPosition entries parsed from ad placeholders, never the clip items shown in the
     * adapter.
     */
    private val items = ArrayList<Any>()

    private val adapter = ItemAdapter()

    override fun onFeedLoaded() {
        binding.list.smoothScrollToPosition(0)
    }

    override fun onViewLifecycleReady(viewLifecycleOwner: LifecycleOwner) {

        viewModel.clips.observe(viewLifecycleOwner) { clips ->

            items.clear()

            adapter.clear()

            // Added before any clip item on every rebuild, right after the adapter was cleared.
            adapter.addItem(PairItemDelegate(0))

            // i counts ad placeholders too. For clips [clip, AD, clip], the ad is stored at
            // position 2 and the second clip keeps index 2.
            clips.forEachIndexed { i, clip ->

                if (clip.contentType == FeedType.AD_PLACEHOLDER) {

                    // Ad placeholders are not shown as items, only their 1-based position is kept
                    items.add(AdPosition.parsePosition(clip, i + 1))

                } else {

                    adapter.addItem(
                        ClipItem(
                            data = ClipItem.ClipData(
                                title = clip.title,
                                text = clip.description,
                                imageUrl = clip.image,
                                duration = clip.durationFormatted,
                                index = i,
                                modelIdentifier = FeedDataItem(
                                    videoData = Video.fromClip(clip)
                                )
                            ),

                            clickListener = {

                                if (it is FeedDataItem) {

                                    // Clicks on other models, or on items without a video, do
                                    // nothing.
                                    it.video?.let { video ->

                                        trackItemShare(video, it)

                                    }

                                }

                            })
                    )
                }
            }

            // The whole list was rebuilt, so a full data-set change is signalled rather than
            // per-item updates.
            adapter.notifyDataSetChanged()

            postAdsCheck()

        }

        viewModel.loading.observe(viewLifecycleOwner) {

            // A null value counts as not loading and hides the progress view.
            binding.progress.visibility = if (it == true) View.VISIBLE else View.GONE

        }

        viewModel.refreshing.observe(viewLifecycleOwner) {

            binding.refresh.isRefreshing = it

        }

    }

    private fun postAdsCheck() {

        // Posting to the list's queue delays the ad check until work already queued, including the
        // adapter update, has been handled.
        binding.list.post {
            AdsPositionCache.instance.checkAds(this)
        }

    }

    /**
     * Returns a copy, so callers cannot change the ad position list while it is being rebuilt.
     */
    override fun getItems2(): List<Any> = ArrayList(items)

    override fun getLabel(): String = getCanonicalClassName()

    private fun setupRecycler() {

        binding.list.apply {
            layoutManager = LinearLayoutManager(appController, RecyclerView.VERTICAL, false)
            adapter = this@ClipsFragment.adapter
            // Uses the app divider drawable when it can be loaded; otherwise the decoration keeps
            // its default.
            val listDivider = DividerItemDecoration(this@ClipsFragment.context, DividerItemDecoration.VERTICAL)
            listDivider.apply {
                ContextCompat.getDrawable(
                    context,
                    DrawableIds.divider
                )?.let {
                    this.setDrawable(it)
                }

                addItemDecoration(this)
            }
        }

    }

    companion object ClipsFragmentFactory {

        fun create(payload: Module): ClipsFragment = ClipsFragment().apply {

            arguments = buildArguments(payload)

        }

    }

}
