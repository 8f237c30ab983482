/*
 * Hosts two tabs, clips and episodes, and shows one child fragment at a time in the feed
 * container, looked up or created by tag through showFragmentByTag. The Module payload comes from
 * the arguments built by newInstance, or from a fresh default instance when getPayload returns
 * null. On first creation the starting tab is chosen from openClips; when state is restored, no
 * fragment is shown here and only the click handlers are bound. Before its fragment factory runs,
 * each tab writes its own ad config and feed URL into the shared payload.
 */
package app.clips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FrameTextBinding
import app.feed.items2.NamedTrackEvent
import app.feed.persons.BaseAdFragment
import app.resources.BaseFragment
import app.resources.ResourceIds
import app.tracking.TrackingSync
import app.util.showFragmentByTag
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.feed.data.EPGABTest
import rtl2.whitelabel.core.utils.PreferencesManager

class VideoModuleFragment : BaseAdFragment() {
    override fun onFeedLoaded() {
        // Forwards the feed-loaded callback only to the first child fragment, and only if that
        // fragment is a BaseFragment.
        val baseFragment = childFragmentManager.fragments[0] as? BaseFragment
        baseFragment?.onFeedLoaded()
    }

    private val payload: Module by lazy {
        (getPayload(Module::class.java) ?: Module::class.java.newInstance()) as Module
    }

    private lateinit var binding: FrameTextBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FrameTextBinding.inflate(LayoutInflater.from(context), container, false)
        // The binding's own root field is the tab row inside the layout; the fragment's view is
        // the layout's root.
        return binding.getRoot()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null){
            if (payload.openClips){
                showClips()
                setSelectedTab(binding.first)
            }else{//if default == episodes
                showEpisodes()
                setSelectedTab(binding.second)
            }
        }
        bindTabClicks()
    }

    private fun setSelectedTab(selectedView: View) {
        // Clears the activated state of every child so that only the view passed in ends up marked
        // as selected.
        for (i in  0 until binding.root.childCount){
            (binding.root.getChildAt(i) as View).isActivated = false
        }
        selectedView.isActivated = true
    }

    private fun bindTabClicks() {
        // Each click sends a tracking event named after its tab, then switches the fragment and
        // the selection.
        binding.first.setOnClickListener {
            TrackingSync.instance.track(NamedTrackEvent("Clips"))
            showClips()
            setSelectedTab(it)
        }
        binding.second.setOnClickListener {
            TrackingSync.instance.track(NamedTrackEvent("Folgen"))
            showEpisodes()
            setSelectedTab(it)
        }
    }

    private fun showClips() {
        showFragment("CLIPS_TAG") {
            // These assignments change this fragment's own payload, so after a switch it holds the
            // values of the tab that was shown last.
            payload.adsConfig = payload.clipAdsConfig
            payload.feedUrl = payload.clipFeedUrl
            ClipsFragment.create(payload)
        }
    }

    private fun showEpisodes() {
        showFragment("EPISODES_TAG") {
            payload.adsConfig = payload.episodeAdsConfig
            payload.feedUrl = resolveEpisodeFeed(payload)
            EpisodesFragment.factory.newInstance(payload)
        }
    }

    private fun resolveEpisodeFeed(payload: Module): String? {
        // When EPGAB is B, the alternative episode feed is used; any other value falls back to
        // episodeFeedUrl.
        return when (PreferencesManager.EPGAB) {
            EPGABTest.B -> payload.episodeFeedAlternativeUrl
            else -> payload.episodeFeedUrl
        }
    }

    private fun showFragment(
        fragmentTag: String,
        createFragmentAction: () -> androidx.fragment.app.Fragment
    ) {
        showFragmentByTag(
            fragmentTag,
            ResourceIds.feed_fragment_container,
            createFragmentAction
        )
    }

    companion object {
        /**
         * Stores the payload in the arguments, where the lazy payload property reads it back on
         * first access.
         */
        fun newInstance(payload: Module): VideoModuleFragment {
            return VideoModuleFragment().apply {
                arguments = buildArguments(payload)
            }
        }
    }
}
