/*
 * Shows one configured module's paged news feed in a RecyclerView, filtered by a person held in an
 * activity-scoped filter view model. The observers registered in setupViews feed LiveData from
 * FeedViewModel and PersonFilterViewModel into the adapter. Feed responses are built into recycler
 * items on a one-thread background dispatcher, applied on the main thread, and then used to create
 * ad positions. A scroll listener requests the next page when binding nears the end of the list;
 * it is attached or detached as the filter changes and on pause and resume. The binding is
 * inflated in onCreateView and used by every later step, and onDestroy cancels the job and shuts
 * the executor down.
 */
package app.newsfeed

import rtl2.whitelabel.R
import app.databinding.FragmentNewsBinding
import welnelin.WelneLin
import app.feed.emoji.EmojiReactionsHelper
import app.feed.person.PersonOverviewFragment
import app.feed.persons.BaseAdFragment
import app.feed.persons.PersonFilterViewModel
import app.feed4.FeedViewModel
import app.pelverix.FeedVoting
import app.pelverix.TopOrFlopActions
import app.dialogs.DialogFactory
import app.feed.ReactionBuilder
import app.navigation.NavigationEvent
import app.navigation.PageType
import app.navigation.ScreenName
import app.home.items.NewsFeedAdapter
import app.news.NewsItemFactory
import app.news.NewsPageData
import app.pushsettings.PushSettingsViewModel
import app.theme2.ViewTints
import app.toporflop.actions.TopOrFlopAction
import app.util.ViewUtils
import app.util.getDimension2
import app.util.getSettings
import app.util.getUserRepository
import app.util.log.AppLog
import ads2.AdsPositionCache
import ads2.Selectable
import chat.listeners.EmojiReactionListener
import chat.listeners.FeedItemUpdater
import rtl2.whitelabel.common.recyclerv2.NoOpListUpdateCallback
import rtl2.whitelabel.common.recyclerv2.PreCachingLayoutManager
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.epg.data.EPGData
import rtl2.whitelabel.core.feed.FeedRepository
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.FeedResponseModel
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.core.interactive.actions.UserAction
import rtl2.whitelabel.core.personoverview.PersonOverviewRepository
import rtl2.whitelabel.utils.ImageLoader
import rtl2.whitelabel.utils.LogUtils
import rtl2.whitelabel.utils.NetworkUtils
import rtl2.whitelabel.utils.SingleUseValue
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors

class NewsFeedFragment: BaseAdFragment(), Selectable, CoroutineScope {
    /**
     * Launches run on the executor's single thread, so item building never runs on two threads at
     * once, and all of them are cancelled together through this job in onDestroy.
     */
    private val job = Job()
    private val executor = Executors.newScheduledThreadPool(1)
    private val dispatcher = executor.asCoroutineDispatcher()
    override val coroutineContext get() = dispatcher + job
    private val feedViewModel by lazy { ViewModelProvider(this).get(FeedViewModel::class.java) }
    /**
     * Scoped to the activity rather than the fragment, so the selected person is shared with other
     * screens of the same activity.
     */
    private val filterViewModel by lazy { ViewModelProvider(requireActivity()).get(PersonFilterViewModel::class.java) }
    private val personViewModel by lazy { ViewModelProvider(this).get(PushSettingsViewModel::class.java) }

	/**
	 * Guards the one-time delayed WelneLin.showCurrentStep call after the first items arrive;
	 * onViewCreated resets it for each new view.
	 */
	private var isReady = false
    /**
     * Lazy, so it is computed on first read and kept. For example, a list 1080 px wide with a 16
     * px margin gives (1080 - 32) * 1080 / 1920 = 589.5, truncated to 589.
     */
    private val itemWidth by lazy {
        ((binding.rvNews.width - getDimension2(R.dimen.news_item_margin)*2)*1080f/1920f).toInt()
    }

    private lateinit var binding: FragmentNewsBinding
    /**
     * Created with the fragment rather than the view, so it outlives view recreation;
     * setupRecycler only attaches it when the recycler has no adapter yet.
     */
    private val adapter = NewsFeedAdapter()

    private fun getEmojiReactions() = EmojiReactionsHelper.findEmojiReactions(module.id)

    /**
     * Called from addItems on the background dispatcher. It packages the raw items with the view
     * model's EPG link data and current person, and passes itemWidth as the max count together
     * with the module's reactions and adapterListener.
     */
    private fun buildFeedItems(listOfItems: List<FeedDataItem>): List<RecyclerItem> {
        val reactions = getEmojiReactions()
        return NewsItemFactory.buildNewsItems(ReactionBuilder()
                .setPayload(NewsPageData(listOfItems, feedViewModel.getEpgLinkData(), feedViewModel.person))
                .setMaxCount(itemWidth)
                .setReactions(reactions)
                .setSegmentControl(module)
                .setListener(adapterListener))
    }

    /**
     * Routes item callbacks: navigation goes through handleNavigation, and votes and top-or-flop
     * actions go to their helpers together with feedViewModel.
     */
    private val adapterListener = object : EmojiReactionListener {
        override fun onSelectionChanged(navigationEvent: NavigationEvent) {
            handleNavigation(navigationEvent)
        }

        override fun onReactionClick(feedDataItem: FeedDataItem, likeOrDislike: Int, contentType: Boolean, itemPosition: Int) {
            FeedVoting.vote(feedViewModel, feedDataItem, likeOrDislike, contentType, itemPosition)
        }

        override fun onReactionClick(action: TopOrFlopAction) {
            TopOrFlopActions.handleTopOrFlopAction(feedViewModel, action)
        }
    }

    /**
     * Returns true only when the event carries a person whose slug differs from the current
     * filter's slug; that person is then selected. A null event, an event with no person, or the
     * same slug returns false and changes nothing.
     */
    private fun applyBranchFilter(navigationEvent: NavigationEvent?): Boolean {
        var hasChanged = false
        navigationEvent?.person?.let {
            if (filterViewModel.getFilterLiveData().value?.slug != it.slug) {
                filterViewModel.selectPerson(it)
                hasChanged = true
            }
        }

        return hasChanged
    }

    private fun handleNavigation(navigationEvent: NavigationEvent) {
        // In a nav-tab module, an event aimed at any screen other than media player, feed page,
        // chat or webview is rewritten to MAIN, titled with the module id. A null naviTab counts
        // as false.
        if (module.naviTab == true &&
                navigationEvent.activityType != ScreenName.MEDIA_PLAYER &&
                navigationEvent.activityType != ScreenName.FEED_PAGE &&
                navigationEvent.activityType != ScreenName.CHAT &&
                navigationEvent.activityType != ScreenName.WEBVIEW) {
            navigationEvent.title = module.id
            navigationEvent.activityType = ScreenName.MAIN
        }

        navigate(navigationEvent)
    }

    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Keeps add and remove idempotent, so the listener is never registered twice on the recycler.
     */
    private var listening = false

    private fun addScrollListener() {
        if (listening)
            return

        listening = true
        scrollListener?.let {
            binding.rvNews.addOnScrollListener(scrollListener!!)
        }
    }

    private fun removeScrollListener() {
        if (!listening)
            return

        listening = false
        scrollListener?.let {
            binding.rvNews.removeOnScrollListener(it)
        }
    }

    private fun createScrollListener() {
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With 20 items, binding position 16 or higher triggers a load. It is skipped
                // while a load is running or when the view model reports no further page.
                if (adapter.lastBoundPosition > adapter.items.size - 5) {
                    if ((feedViewModel.loading.value != true) && feedViewModel.canLoadNextPage()) {
                        AppLog.trace("NEWSFRAGMENT loadFeedOnScroll!!!")
                        feedViewModel.loadPage()
                    }
                }
            }
        }
    }

    /**
     * A forced refresh resets the cached ads for this fragment's label and reloads. Otherwise the
     * list only scrolls to the top.
     */
    private fun refreshNews(forceRefresh: Boolean) {
        AppLog.debugInfo("NEWS REFRESH CALLED: $forceRefresh")
        if (forceRefresh) {
            AdsPositionCache.instance.resetAds(getLabel())
            reloadFeed()
        } else {
            scrollToTop()
        }
    }

    private fun reloadFeed() {
        AppLog.debugInfo("RELOAD NEWS FEED CALLED!")
        // Offline, a dialog is shown and the spinner is stopped. Online with a filter present,
        // paging is reset and the first page is loaded. With no filter yet, persons are loaded
        // instead of the feed.
        if (NetworkUtils.isNetworkConnected()) {
            AppLog.trace("FILTER VIEW MODEL USAGE from reload FEED")
            filterViewModel.getFilterLiveData().value?.let {
                if (it.slug == "love-island") {
                    feedViewModel.reset()
                    feedViewModel.loadPage()
                    addScrollListener()

                } else {
                    feedViewModel.reset()
                    feedViewModel.loadPage()
                    addScrollListener()
                }
            }?:run {
                filterViewModel.loadPersons()
            }

        } else {
            DialogFactory.createOptionalDialog().
                    let {
                        showInfoDialog(it)
                    }
            setLoading(false)
        }
    }

    private fun addItems(listOfItems: List<FeedDataItem>) {
        // Builds off the main thread, then switches to Main for every adapter and view access.
        launch(dispatcher) {
            val items = buildFeedItems(listOfItems)
            // Taken after building, so the logged duration covers only the main-thread update.
            val start = System.currentTimeMillis()
            withContext(Dispatchers.Main) {
                // Only insertions react: each reported insert posts onInitialLoad, which creates
                // ads from the current data.
                adapter.updateItems(items, object : NoOpListUpdateCallback() {
                    override fun onInserted(position: Int, count: Int) {
                        postInitialLoad()
                    }
                })

                adapter.updatePerson(filterViewModel.getFilterLiveData().value)
                // Runs only for the first batch after the view is created. The step is shown one
                // second later, only if the fragment still has an activity, and any exception is
                // logged rather than thrown.
                if (!isReady) {
                    binding.rvNews.postDelayed({
                        try {
                            activity?.let {
                                WelneLin.showCurrentStep(it)
                            }
                        } catch (t: Throwable) {
                            AppLog.errorWithThrowable("Exception thrown: ", t)
                        }
                    }, 1000L)
                    isReady = true
                }
            }

            AppLog.trace("ADDING ITEMS - DURATIONS: ${System.currentTimeMillis() - start} ms")
        }
    }

    private fun postInitialLoad() {
        // Posted so that ad creation runs after the recycler has handled the insertion.
        binding.rvNews.post {
            onInitialLoad()
        }
    }

    private fun onInitialLoad() {
        AdsPositionCache.instance.createAdsFromData(this)
    }

    private fun postItems(listOfItems: List<FeedDataItem>) {
        // Deferred to the recycler's message queue, so items are added in the order responses
        // arrive.
        binding.rvNews.post {
            addItems(listOfItems)
        }
    }

    private fun maybeScrollToTop(list: List<FeedDataItem>?) {
        list?.let {
            if (it.isNotEmpty()) {
                val person = filterViewModel.getFilterLiveData().value
                // Needs a non-empty list and a non-null filter. Any person other than
                // "love-island" always scrolls. For "love-island", it scrolls only when the
                // adapter reports the first incoming item as its first news item.
                if (person != null && (person.slug != "love-island" || adapter.isFirstNewsItem(it.firstOrNull()))) {
                    scrollToTop()
                }
            }
        }
    }

    private fun scrollToTop() {
        // SNAP_TO_START aligns the top of item 0 with the top of the list. The cast below requires
        // the layout manager set in setupRecycler to be a LinearLayoutManager.
        val smoothScroller = object : LinearSmoothScroller(requireContext()) {
            override fun getVerticalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }
        }

        smoothScroller.targetPosition = 0
        (binding.rvNews.layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
    }

    private fun setupFabClick() {
        binding.fabImage.setOnClickListener {
            onFabClicked(it)
        }
    }
    
    private fun onFabClicked(fab: View) {
        // Opens the person overview in MAIN for this module, with enabled cleared on the event.
        val navEvent = NavigationEvent(ScreenName.MAIN, PageType.PERSON_OVERVIEW, module)
        navEvent.enabled = false
        navigate(navEvent)
    }

    private fun observeBranchNav() {
        activityViewModel.getNavigationEvents().observe(this, {
            onBranchNav(it)
        })
    }

    private fun onBranchNav(navEvent: NavigationEvent?) {

        // applyBranchFilter is called inside this log message, so removing the log line would also
        // stop the branch filter from being applied.
        AppLog.debugInfo("BRANCH IO FILTER FOUND: ${applyBranchFilter(navEvent)} => nav event: ${navEvent?.person}")
    }

    private fun observeEpg() {
        feedViewModel.epgData.observe(this,{
            onEpg(it)
        })
    }

    private fun onEpg(it: EPGData?) {
        postEpg(it)
    }

    private fun observeFeed() {
        // Any value, true or false, only stops the spinner.
        feedViewModel.noMoreItems.observe(this, {
            onFeedLoading(it)
        })
        feedViewModel.feedItems.observe(this, {
            onFeedResponse(it)
        })
    }

    private fun onFeedLoading(it: Boolean?) {
        setLoading(false)
    }

    private fun onFeedResponse(res: FeedResponseModel?) {
        res?.let {
            // Elvis binds tighter than <=, so a missing page number counts as page 1. Page 1 may
            // scroll to the top, page 3 does not, and items are posted in both cases.
            if (it.meta?.pagination?.currentPage  ?: 1 <= 1) {
                maybeScrollToTop(it.data)
            }

            it.data?.let { items->
                postItems(items)
            }
        }
        setLoading(false)
    }

    private fun observeActions() {
        feedViewModel.userActions.observe(this, {
            onUserAction(it)
        })

        FeedItemUpdater.updates.observe(this, {
            onFeedItemChanged(it)
        })
    }

    private fun onFeedItemChanged(value: SingleUseValue<FeedDataItem>?) {
        // Only a non-null once value is passed to the adapter.
        value?.let{ item ->
            item.once?.let {
                adapter.updateFeedItems(it)
            }
        }
    }

    private fun onUserAction(it: UserAction) {
        LogUtils.logDebug("NEWS FEED ITEM update!")
        adapter.addUserResponse(it)
    }

    private fun applyFilterState() {
        // Re-applies the module's filter id, then updates the FAB for whichever person is current.
        loadFilterForModule()
        filterViewModel.getFilterLiveData().value?.let {
            updateFilterButton(it)
        }
    }

    private fun updateFilterButton(person: Person) {
        // When the module hides the filter button, the container is hidden. Otherwise
        // "love-island" clears the image and any other person gets a circular image.
        val hide = module.hideFilterButton == true
        if (hide) {
            ViewUtils.hide(binding.fabContainer)
        } else {
            ViewUtils.show(binding.fabContainer)
            if (person.slug == "love-island") {
                binding.fabImage.setImageDrawable(null)

            } else {
                ImageLoader.loadImageCircle(binding.fabImage, person.image)
            }
        }
    }

    private fun loadFilterForModule() {
        // A module without an id sets no filter.
        module.id?.let {
            filterViewModel.setFilter(it)
        }
    }

    private fun observePerson() {
        // The filter is set for this module before observing, so the first value seen belongs to
        // this module.
        loadFilterForModule()

        filterViewModel.getFilterLiveData().observe(this, { person ->
            onPersonChanged(person)
        })
    }

    private fun onPersonChanged(it: Person?) {
        it?.let {
            // Re-emitting the person the feed already uses does nothing, so no reload happens. A
            // new person turns the spinner on, changes the filter and enables auto-load. Only
            // "love-island" also resets paging, and only after changeFilter.
            if (feedViewModel.person?.slug != it.slug) {
                setLoading(true)
                applyFilterState()
                AppLog.debugInfo("NEWS FEED filter observe: ${filterViewModel.filterId} ${it.slug}")
                if (it.slug == "love-island") {
                    feedViewModel.changeFilter(it)
                    feedViewModel.reset()
                    feedViewModel.setAutoLoad(true)
                    addScrollListener()

                } else {
                    feedViewModel.changeFilter(it)
                    feedViewModel.setAutoLoad(true)
                    addScrollListener()
                }
            }

        }
    }

    private fun setupRefresh() {
        configModel?.let {
            try {
                // A missing or unparseable tint throws here; the error is logged and the default
                // colors are kept.
                val color = Color.parseColor(configModel?.style?.refreshControlTint)
                binding.swipeRefresh.setColorSchemeColors(color)
            } catch (t: Throwable) {
                AppLog.errorWithThrowable("NewsFeed color scheme unknown:", t)
            }
        }

        binding.swipeRefresh.setOnRefreshListener {
            onRefreshRequested()
        }
    }

    private fun onRefreshRequested() {
        refreshNews(true)
    }

    private fun setupRecycler() {
        val ctx = binding.rvNews.context
        val layoutManager = PreCachingLayoutManager(ctx,
                LinearLayoutManager.VERTICAL, false)
        // One screen height of extra layout space lets rows below the visible area be laid out
        // ahead of time.
        val height = resources.displayMetrics.heightPixels
        layoutManager.setExtraLayoutSpace(height)

        binding.rvNews.let { recycler ->
            if (recycler.adapter == null) {
                recycler.layoutManager = layoutManager
                recycler.adapter = adapter
                recycler.setItemViewCacheSize(30)
                recycler.setHasFixedSize(true)
            }

            // Animates the next layout change of the list.
            TransitionManager.beginDelayedTransition(binding.rvNews)
        }
    }

    private fun setLoading(b: Boolean) {
        binding.swipeRefresh.isRefreshing = b
    }

    private fun postEpg(it: EPGData?) {
        binding.rvNews.post {
            applyEpg(it)
        }
    }

    private fun applyEpg(epgData: EPGData?) {
        // A null EPG value is ignored.
        epgData?.let { data->
            adapter.updateEpgItems(data, null)
        }
    }

    override fun onFeedLoaded() {
        // When a pending navigation event selects a new person, that change drives the reload;
        // otherwise the list only scrolls to the top.
        if (!applyBranchFilter(activityViewModel.getNavigationEvents().getValue())) {
            refreshNews(false)
        }
    }

    override fun setupViews() {
        // Registers every observer. observePerson also sets the module's filter before observing.
        observeFeed()
        observePerson()
        observeActions()
        observeBranchNav()
        observeEpg()
    }

    override fun isSelectable(): Boolean {
        return true
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.rvNews
    }

    override fun getItems2(): List<Any> {
        return NewsItemFactory.getAdPositions()
    }

    override fun getLabel(): String {
        return getCanonicalClassName()
    }

    override fun isThemeSwitchingEnabled(): Boolean {
        return true
    }

    override fun onContentReady() {
        super.onContentReady()

        getSettings().backgroundTint.let{ tint ->
            ViewTints.applyBackgroundTint(binding.fabContainer, tint)
        }

        ImageLoader.loadBackgroundResource(binding.root, getUserRepository().getBackgroundResource())
    }

    override fun isLoginRequired(): Boolean {
        return module.showSegmentedControl()
    }

    override fun getCanonicalClassName(): String {
        // Appends the module id, so ads are cached per module. For example, a base name X with id
        // "feed_one" gives "Xfeed_one", and a null id gives "Xnull".
        return super.getCanonicalClassName() + module.id
    }

    override fun getScreenId(): String? {
        return when(module.id) {
            "feed_one" -> {
                // For "feed_one": "Person" while a person overview filter is set. Otherwise, if
                // the shared first-load flag is set, it is cleared and null is returned this once;
                // later calls return "News".
                when {
                    PersonOverviewFragment.getCurrentFilter() != null -> {
                        "Person"
                    }
                    isFirstLoadFlag() -> {
                        setFirstLoadFlag(false)
                        null
                    }
                    else -> {
                        "News"
                    }
                }
            }
            "feed_podcast" -> "Podcast"
            "podcast" -> "Podcast"
            "feed_tvnow" -> "Folgen"
            "interactive" -> "Alle Votings"
            else -> null
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_news, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Paging stops while the fragment is paused; onResume decides whether to attach the
        // listener again.
        removeScrollListener()
    }

    override fun onDestroy() {
        // The job is cancelled before the executor shuts down, so pending item builds end before
        // their thread goes away.
        job.cancel()
        executor.shutdown()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // After a 130 ms delay, "love-island" re-attaches paging. Any other person re-applies the
        // filter state and stays detached. Exceptions are logged.
        binding.root.postDelayed(
                {
                    try {
                        filterViewModel.getFilterLiveData().value?.let { person ->
                            if (person.slug == "love-island") {
                                addScrollListener()
                            } else {
                                applyFilterState()
                                removeScrollListener()

                            }
                        }
                    } catch (t: Throwable) {
                        AppLog.errorWithThrowable("Exception thrown: ", t)
                    }
                }, 130)
    }

    override fun onStart() {
        super.onStart()

        // Prepares the feed repository for this module, initialises the person overview repository
        // only if a filter URL exists, and sets the query to the module id.
        FeedRepository.initFeed(module)

        module.feedFilterUrl?.let {
            PersonOverviewRepository.init(it)
        }

        feedViewModel.setQuery(module.id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ImageLoader.loadBackgroundResource(binding.root, getUserRepository().getBackgroundResource())
        setupRefresh()
        // The listener must exist before any addScrollListener call; otherwise that call marks the
        // fragment as listening without registering anything.
        createScrollListener()
        setupRecycler()
        setupFabClick()

        isReady = false
        requestNotificationPermission()
    }

    companion object {
        /**
         * Held in the companion, so a single flag is shared by every instance and read and cleared
         * by getScreenId.
         */
        private var isFirstLoad = false

        fun setFirstLoadFlag(isFirstLoad: Boolean) {
            Companion.isFirstLoad = isFirstLoad
        }

        fun isFirstLoadFlag(): Boolean {
            return isFirstLoad
        }

        /**
         * The module travels in the fragment arguments built by buildArguments.
         */
        fun newInstance(payload: Module): NewsFeedFragment {
            return NewsFeedFragment().apply {
                arguments = buildArguments(payload)
            }
        }
    }
}
