/*
 * Builds the episode list from the view model's LiveData. Every update clears the adapter and the
 * ad-position list and refills them, sending feed entries of the placeholder type to the ad list
 * and the rest to the adapter. After the adapter refresh it posts an ad check to AdsPositionCache,
 * which reads getItems2, getRecyclerView and getLabel back from this fragment. Pull-to-refresh
 * clears this label's ad record before reloading, so the next list gets its ads again. The loading
 * and refreshing LiveData drive the progress view and the refresh indicator.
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
import app.feed.EpisodeItem
import app.feed.FeedItemBuilder
import app.feed.items2.NamedTrackEvent
import app.feed.persons.BaseAdFragment
import app.resources.DrawableIds
import app.tracking.TrackingSync
import app.util.appController
import app.webview.LinkOpener
import ads2.AdsPositionCache
import ads2.Selectable
import rtl2.whitelabel.common.recyclerv2.ItemAdapter
import rtl2.whitelabel.common.recyclerv2.PairItemDelegate
import rtl2.whitelabel.core.ads.AdPosition
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.episode.data.Episode
import rtl2.whitelabel.core.feed.data.FeedType
import rtl2.whitelabel.core.feed.data.innernewsitem.Video

/**
 * The "Folgen" tab of the videos module: the list of episodes, with ad slots where the feed holds
 * ad placeholders. An episode plays in the app's player or opens its external link.
 */
class EpisodesFragment : BaseAdFragment(), Selectable {

    /**
     * Null when the module has no episode ads config.
     */
    override fun getTrackingKey(): String? =
        module.episodeAdsConfig?.adZone

    /**
     * Created on first access and scoped to this fragment, so the same instance serves every view
     * the fragment recreates.
     */
    private val viewModel: EpisodesViewModel by lazy {
        ViewModelProvider(this)[EpisodesViewModel::class.java]
    }

    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var binding: ProgressRecyclerBinding

    /**
     * Only the ad positions; the episodes themselves are in the adapter.
     */
    private val items = ArrayList<Any>()

    private val adapter = ItemAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProgressRecyclerBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Tracks the screen on every resume, not only the first.
        TrackingSync.track(NamedTrackEvent(getScreenId()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        binding.refresh.setOnRefreshListener {
            // The reset comes first, so the placeholders of the reloaded list are not filtered out
            // as already served.
            AdsPositionCache.instance.resetAds(getLabel())
            viewModel.refresh()
        }
    }

    override fun getScreenId() = "Folgen"

    override fun onFeedLoaded() {
        binding.list.smoothScrollToPosition(0)
    }

    override fun onViewLifecycleReady(viewLifecycleOwner: LifecycleOwner) {
        // Observed with the view lifecycle owner, so the observers end when the view is destroyed
        // and are not doubled when it is recreated.
        viewModel.getEpisodes().observe(viewLifecycleOwner) { episodes ->
            items.clear()
            adapter.clear()
            // Leading item at adapter position 0, ahead of the episodes.
            adapter.addItem(PairItemDelegate(0))
            episodes.forEachIndexed { i, episode ->
                if (episode.contentType == FeedType.AD_PLACEHOLDER) {
                    // The index is taken one-based: the third entry (i = 2) is parsed with 3.
                    items.add(AdPosition.parsePosition(episode, i + 1))
                } else {
                    adapter.addItem(
                        // The item takes taps only with a show type: the one of the EPG state.
                        EpisodeItem(EpisodeItem.EpisodeData(episode, viewModel.getEpgLinkData().data.type)) { _, clicked ->
                            clicked?.let { openEpisode(it) }
                        }
                    )
                }
            }
            adapter.notifyDataSetChanged()
            // Posted so the check runs after the list has handled the data change. checkAds does
            // nothing while this fragment is not selectable.
            binding.list.post { AdsPositionCache.instance.checkAds(this) }
        }
        viewModel.getLoading().observe(viewLifecycleOwner) {
            // Null counts as not loading.
            binding.progress.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.getRefreshing().observe(viewLifecycleOwner) {
            binding.refresh.isRefreshing = it
        }
    }

    private fun openEpisode(episode: Episode) {
        // The click is tracked before either route is taken.
        FeedItemBuilder.trackItemClick(episode.buildTrackingFeedItem())
        if (episode.openInternal()) {
            // If no video tracking can be built, nothing opens.
            FeedItemBuilder.createVideoTracking(Video.fromEpisode(episode))?.let { navigate(it) }
        } else {
            LinkOpener.openUrl(episode.tvNowEpisodeLink, binding.root) { navigate(it) }
        }
    }

    override fun getRecyclerView(): RecyclerView = binding.list

    /**
     * Returns a copy, so callers cannot change the ad list.
     */
    override fun getItems2(): List<Any> = ArrayList(items)

    /**
     * Key of this screen in AdsPositionCache, used by both checkAds and resetAds.
     */
    override fun getLabel(): String = getCanonicalClassName()

    private fun setupRecycler() {
        binding.list.layoutManager = LinearLayoutManager(appController, RecyclerView.VERTICAL, false)
        binding.list.adapter = adapter
        val listDivider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // Without the drawable, the divider's default stays in use.
        ContextCompat.getDrawable(binding.list.context, DrawableIds.divider)?.let {
            listDivider.setDrawable(it)
        }
        binding.list.addItemDecoration(listDivider)
    }

    companion object factory {
        fun newInstance(payload: Module): EpisodesFragment = EpisodesFragment().apply {
            arguments = buildArguments(payload)
        }
    }
}
