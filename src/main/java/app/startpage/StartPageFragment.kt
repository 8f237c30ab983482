/*
 * Shows the start page feed as a pull-to-refresh list, using view models shared with the host
 * activity. Teaser rows from the start page view model are built into recycler items by
 * TeaserRollBuilder and sent to one FeedAdapter. EPG data then either inserts an episode teaser or
 * fills an empty list with EPG items, and it always updates the EPG items. Each insertion queues
 * an ad-placement pass on the list. The initialDataLoaded flag is shared by the items path and the
 * EPG path, so the episode teaser is inserted at most once per fragment.
 */
package app.startpage

import ads2.AdsPositionCache
import ads2.Selectable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.RecyclerRefreshBinding2
import app.feed.EPGItemData
import app.feed.FeedItemBuilder
import app.feed.ReactionBuilder
import app.feed.emoji.EmojiReactionsHelper
import app.feed.persons.BaseAdFragment
import app.feed.persons.PersonFilterViewModel
import app.feed2.StartPageData
import app.feed2.TeaserRollBuilder
import app.pelverix.FeedVoting
import app.pelverix.TopOrFlopActions
import app.navigation.NavigationEvent
import app.navigation.PageType
import app.navigation.ScreenName
import app.resources.DimenIds
import app.toporflop.actions.TopOrFlopAction
import app.util.getAppController
import app.util.getDimension2
import app.util.getScreenWidth
import app.util.getUserRepository
import chat.listeners.EmojiReactionListener
import chat.listeners.FeedAdapter
import chat.listeners.FeedItemUpdater
import welnelin.WelneLin
import rtl2.whitelabel.common.recyclerv2.NoOpListUpdateCallback
import rtl2.whitelabel.common.recyclerv2.PairItemDelegate
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.epg.data.EPGData
import rtl2.whitelabel.core.episode.data.Episode
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.core.start.data.FeedTeaserRow
import rtl2.whitelabel.utils.ImageLoader

/**
 * Class StartPageFragment is a fragment that displays the feed page as list.
 */
class StartPageFragment : BaseAdFragment(), Selectable {

    /**
     * Becomes true once an episode is known, either when items arrive or when the teaser is
     * inserted. While it is false, EPG data may still insert the teaser.
     */
    private var initialDataLoaded = false
    /**
     * Assigned in onCreateView, so any member that touches the binding must not run before the
     * view exists.
     */
    private lateinit var binding: RecyclerRefreshBinding2

    /**
     * Scoped to the activity, so other fragments of that activity share it. The !! throws if this
     * is first read while the fragment is detached.
     */
    private val startPageViewModel: StartPageViewModel by lazy {
        ViewModelProvider(activity!!)[StartPageViewModel::class.java]
    }

    private val personViewModel: PersonFilterViewModel by lazy {
        ViewModelProvider(activity!!)[PersonFilterViewModel::class.java]
    }

    /**
     * Created with the fragment rather than the view, so it survives view recreation and is
     * reattached in setupRecyclerView.
     */
    private val adapter = FeedAdapter()

    override fun onFeedLoaded() {
        binding.startPageRv.smoothScrollToPosition(0)
    }

    override fun setupNavigation() {
        clearHeaderContent()
    }

    override fun shouldShowAds() = false

    /**
     * These observers use the fragment as owner, not the view lifecycle. Null lists are ignored.
     */
    override fun setupViews() {
        startPageViewModel.items.observe(this) { list -> list?.let { onItemsLoaded(it) } }
        startPageViewModel.isRefreshing.observe(this) { setLoading(it) }
    }

    override fun onViewLifecycleReady(viewLifecycleOwner: LifecycleOwner) {
        startPageViewModel.epgData.observe(viewLifecycleOwner) { it?.let { epg -> handleEpgData(epg) } }
        // A null result from getOnce is skipped. Otherwise the updated items go straight to the
        // adapter.
        FeedItemUpdater.getUpdates().observe(viewLifecycleOwner) { it?.getOnce()?.let(adapter::updateFeedItems) }
    }

    override fun getRecyclerView() = binding.startPageRv

    override fun getItems2() = TeaserRollBuilder.adPositions

    override fun getLabel(): String = getCanonicalClassName()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerRefreshBinding2.inflate(layoutInflater, container, false)
        ImageLoader.loadBackgroundResource(binding.startPageRv, getUserRepository().getBackgroundResource())
        return binding.root
    }

    override fun onDestroyView() {
        FeedItemUpdater.getUpdates().removeObservers(this)
        // Detaching the adapter releases the old view tree while the adapter object stays for the
        // next view.
        binding.startPageRv.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Refresh is possible only while the fragment is resumed; onResume enables it again.
        binding.refreshLayout.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        binding.refreshLayout.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupRefresh()
        requestNotificationPermission()
        scheduleDelayedPrompt()
    }

    private fun setupRecyclerView() {
        with(binding.startPageRv) {
            // Inside this block, adapter means the list's adapter. The layout manager and adapter
            // are attached only when none is set, but the animator is replaced on every call.
            if (adapter == null) {
                layoutManager = LinearLayoutManager(getAppController())
                adapter = this@StartPageFragment.adapter
            }
            val animator = DefaultItemAnimator().apply {
                addDuration = 300
                changeDuration = 300
                moveDuration = 300
                removeDuration = 300
            }
            itemAnimator = animator
        }
    }

    /**
     * The width between both side margins, scaled by 1080/1920. For example, a 1080 px screen with
     * 16 px margins gives (1080 - 32) * 1080 / 1920 = 589.5, which truncates to 589. It is
     * computed once per fragment.
     */
    private val itemWidth: Int by lazy {
        ((getScreenWidth() - getDimension2(DimenIds.sideMargin) * 2) * 1080f / 1920f).toInt()
    }

    /**
     * The rows are copied into a new ArrayList for the payload, and the scaled width is passed as
     * the max count.
     */
    private fun buildItems(items: List<FeedTeaserRow>, currentEpisode: Episode?): List<RecyclerItem> {
        val reactions = EmojiReactionsHelper.findEmojiReactions(module.id)
        return TeaserRollBuilder.buildRowList(
            ReactionBuilder()
                .setPayload(
                    StartPageData(
                        ArrayList(items),
                        feedSettings,
                        currentEpisode,
                        module.hideEpisodeTeaser,
                    ),
                )
                .setListener(feedActionListener)
                .setReactions(reactions)
                .setMaxCount(itemWidth)
                .setSegmentControl(module),
        )
    }

    /**
     * The teaser is inserted only when the flag is false, the list already has items and an
     * episode exists. An empty list instead gets EPG-only items. Both paths then update the EPG
     * items.
     */
    private fun handleEpgData(epgData: EPGData) {
        if (!initialDataLoaded && adapter.itemCount > 0) {
            currentEpisode?.run {
                isLatestEpisode = true
                // Comparing with false means a null setting also skips the teaser. The flag is
                // still set, so a hidden teaser is never inserted later.
                if (module.hideEpisodeTeaser == false) {
                    adapter.insertItem(1, TeaserRollBuilder.buildEpisodeItem(this, epgData.type, ::handleNavigation), true)
                    adapter.insertItem(2, PairItemDelegate(16), false)
                }
                initialDataLoaded = true
            }
        } else if (adapter.itemCount == 0) {
            adapter.updateItems(FeedItemBuilder.buildEpgItems(feedSettings, module, ::handleNavigation))
        }
        adapter.updateEpgItems(epgData, currentEpisode)
    }

    override fun isLoginRequired() = module.showSegmentedControl()

    override fun getScreenId(): String? = "Startseite"

    private fun setupRefresh() {
        binding.refreshLayout.setOnRefreshListener {
            // A pull is ignored while a refresh runs, or while the value is null. Ad positions for
            // this label are reset before the reload.
            if (startPageViewModel.isRefreshing.value == false) {
                AdsPositionCache.resetAds(getLabel())
                startPageViewModel.refresh()
            }
        }
    }

    private fun onItemsLoaded(items: List<FeedTeaserRow>) {
        val episode = currentEpisode
        // With an episode already known, buildItems receives it, and setting the flag keeps
        // handleEpgData from inserting a second teaser.
        if (episode != null) {
            initialDataLoaded = true
        }
        adapter.updateItems(
            buildItems(items, episode),
            object : NoOpListUpdateCallback() {
                // Only insertions trigger ad placement; the other callbacks do nothing.
                override fun onInserted(position: Int, count: Int) = postLayoutAction()
            },
        )
    }

    private fun postLayoutAction() {
        // Queued on the list's message queue, so the pass runs after the current update instead of
        // inside the diff callback.
        with(binding.startPageRv) { post(::runLayoutAction) }
    }

    private fun runLayoutAction() = AdsPositionCache.createAdsFromData(this)

    private fun setLoading(isLoading: Boolean) = binding.refreshLayout.setRefreshing(isLoading)

    private val currentEpisode: Episode?
        get() = startPageViewModel.episode.value as? Episode

    private fun scheduleDelayedPrompt() {
        // After 2000 ms, the current step is shown only if the fragment still has an activity.
        binding.startPageRv.postDelayed({
            activity?.let(WelneLin::showCurrentStep)
        }, 2000L)
    }

    private val feedSettings: EPGItemData
        get() = startPageViewModel.getEpgLinkData()

    /**
     * Votes and reactions go to helpers together with the view model. Selection changes go through
     * handleNavigation.
     */
    private val feedActionListener: EmojiReactionListener = object : EmojiReactionListener {
        override fun onReactionClick(topOrFlopAction: TopOrFlopAction) = TopOrFlopActions.handleTopOrFlopAction(startPageViewModel, topOrFlopAction)
        override fun onSelectionChanged(navigationEvent: NavigationEvent) = handleNavigation(navigationEvent)
        override fun onReactionClick(feedItem: FeedDataItem, position: Int, isPositive: Boolean, voteValue: Int) = FeedVoting.vote(startPageViewModel, feedItem, position, isPositive, voteValue)
    }

    public override fun isSelectable() = true

    // Inside a navigation tab, targets other than player, feed, chat and web view open on the main screen.
    private fun handleNavigation(navigationEvent: NavigationEvent) {
        // Only an explicit true rewrites the event; null or false leaves it as it is. A rewritten
        // event takes the module id as its title.
        if (module.naviTab == true) {
            val activityType = navigationEvent.activityType
            if ((activityType !== ScreenName.MEDIA_PLAYER) && (activityType !== ScreenName.FEED_PAGE) &&
                (activityType !== ScreenName.CHAT) && (activityType !== ScreenName.WEBVIEW)
            ) {
                navigationEvent.title = module.id
                navigationEvent.activityType = ScreenName.MAIN
            }
        }
        // Runs before navigate, so navigate sees the replaced payload.
        handlePersonDetails(navigationEvent)
        navigate(navigationEvent)
    }

    /**
     * Applies only when the config has the person details module and the target is person details.
     * The hard casts need the payload to be a Person. The filter and live data get the person, the
     * module takes its slug, and the module then replaces the payload.
     */
    private fun handlePersonDetails(navigationEvent: NavigationEvent) = configModel?.getModuleById(MODULE_PERSON_DETAILS)?.let {
        if (navigationEvent.fragmentType === PageType.PERSON_DETAILS) {
            // A missing module id falls back to STRING_EMPTY.
            personViewModel.setFilter(module.id ?: STRING_EMPTY, navigationEvent.payload as Person)
            personViewModel.getFilterLiveData().value = navigationEvent.payload as Person
            it.personSlug = (navigationEvent.payload as? Person)?.slug
            navigationEvent.payload = it
        }
    }

    companion object StartPageFactory {
        private const val STRING_EMPTY = ""

        private const val MODULE_PERSON_DETAILS = "person_details"

        /**
         * The module is packed into the arguments by buildArguments.
         */
        fun createFragment(payload: Module) = StartPageFragment().apply {
            arguments = buildArguments(payload)
        }
    }
}
