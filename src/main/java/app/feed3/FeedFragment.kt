/*
 * Shows a scrolling feed for one configured module, with emoji reactions, votes, pull-to-refresh
 * and a person filter shown as a round image. onCreate sets up the repository and category,
 * applies any person carried by the current navigation event, and starts the first page load.
 * onViewCreated then sets up the list, creates the lazy-load footer delegate once, and restores
 * the person image. Each feedItems emission is rebuilt into recycler items on the list's message
 * queue and diffed into teaserAdapter, and ad creation is posted after any insert. Later person
 * choices from navigation events, the shared filter model or a finished load go through
 * selectPerson, which refreshes only on a new slug.
 */
package app.feed3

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

import com.bumptech.glide.Glide

import ads2.AdsPositionCache
import ads2.Selectable

import app.databinding.FeedBinding
import app.feed.FeedItemBuilder
import app.feed.ReactionBuilder
import app.feed.emoji.EmojiReactionsHelper
import app.feed.persons.BaseAdFragment
import app.feed.persons.PersonFilterViewModel
import app.pelverix.FeedVoting
import app.pelverix.TopOrFlopActions
import app.navigation.NavigationEvent
import app.navigation.PageType
import app.navigation.ScreenName
import app.resources.DimenIds
import app.resources.DrawableIds
import app.toporflop.actions.TopOrFlopAction
import app.util.ViewUtils
import app.util.getAppController
import app.util.getDimension2
import app.util.getScreenWidth
import app.util.log.AppLog

import chat.listeners.EmojiReactionListener
import chat.listeners.FeedAdapter
import chat.listeners.FeedItemUpdater

import rtl2.whitelabel.common.recyclerv2.LazyLoadItemDelegate
import rtl2.whitelabel.common.recyclerv2.NoOpListUpdateCallback
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.feed.FeedRepository
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.utils.ImageLoader

class FeedFragment : BaseAdFragment(), Selectable {

    private lateinit var binding: FeedBinding

    /**
     * Returns the list reached through FeedItemBuilder rather than one held by this fragment.
     */
    override fun getItems2(): MutableList<*> =
        FeedItemBuilder.adPositions

    private val feedViewModel: FeedViewModel by lazy { ViewModelProvider(this)[FeedViewModel::class.java] }

    /**
     * Scoped to the activity, so a filter chosen in another fragment of the same activity reaches
     * this one; activity!! throws if this is first read while the fragment is detached.
     */
    private val sharedViewModel: PersonFilterViewModel by lazy {
        ViewModelProvider(activity!!)[PersonFilterViewModel::class.java]
    }

    override fun getLabel(): String =
        getCanonicalClassName()

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    /**
     * Stays null until onViewCreated and is then kept across view recreation; while it is null,
     * addLoadingFooter adds no footer.
     */
    private var feedAdapter: LazyLoadItemDelegate? = null

    private val teaserAdapter = FeedAdapter()

    // 16:9 height for the screen width minus the horizontal margins on both sides
    private val circleSize: Int by lazy {
        ((getScreenWidth() - 2 * getDimension2(DimenIds.feedMargin))
                * 1080f / 1920f).toInt()
    }

    /**
     * Handed to ReactionBuilder in buildItems, so every built item reports clicks, votes and
     * navigation here.
     */
    private val listener: EmojiReactionListener = object : EmojiReactionListener {
        override fun onReactionClick(action: TopOrFlopAction) {
            TopOrFlopActions.handleTopOrFlopAction(feedViewModel, action)
        }

        override fun onSelectionChanged(event: NavigationEvent) {
            // naviTab is nullable, so only an explicit true rewrites the event: anything not aimed
            // at the media player opens on the main screen, titled with the module id.
            if (module.naviTab == true && event.activityType != ScreenName.MEDIA_PLAYER) {
                event.title = module.id
                event.activityType = ScreenName.MAIN
            }
            navigate(event)
        }

        override fun onReactionClick(item: FeedDataItem, position: Int, isUp: Boolean, current: Int) {
            FeedVoting.vote(feedViewModel, item, position, isUp, current)
        }
    }

    /**
     * After a load, the list scrolls back to the top and the person from the latest navigation
     * event is applied again.
     */
    override fun onFeedLoaded() {
        binding.recyclerView.smoothScrollToPosition(0)
        val nav = activityViewModel.getNavigationEvents().value
        val person = nav?.person
        if (person != null) {
            selectPerson(person)
        }
    }

    override fun isSelectable(): Boolean =
        Selectable.SelectableDefaults.isSelectableDefault(this)

    override fun setupNavigation() {
        // Non-modal modules clear the header instead of running the base navigation setup.
        if (module.shouldShowNonModal()) {
            clearHeaderContent()
        } else {
            super.setupNavigation()
        }
    }

    override fun setupViews() {
        // Observed with the fragment as owner, not the view lifecycle owner; the post defers the
        // rebuild to the list's queue, and only inserts trigger the follow-up.
        feedViewModel.feedItems.observe(this) { items ->
            binding.recyclerView.post {
                teaserAdapter.updateItems(
                    buildItems(items),
                    object : NoOpListUpdateCallback() {
                        override fun onInserted(position: Int, count: Int) {
                            scheduleScrollToTop()
                        }
                    })
            }
        }
        feedViewModel.firstPageLoading.observe(this) { isLoading ->
            setRefreshing(isLoading)
        }
    }

    /**
     * Ad creation from the current data is posted to the list's queue rather than run inside the
     * diff callback; getRecyclerView never returns null here, so the call always runs.
     */
    private fun scheduleScrollToTop() {
        val rv = getRecyclerView()
        rv?.post { AdsPositionCache.createAdsFromData(this) }
    }

    private fun selectPerson(person: Person) {
        // Ignores the person already selected and the "love-island" slug; e.g. with "a" selected,
        // "a" does nothing, while "b" is stored, reloaded and shown on the image.
        if (person.slug != feedViewModel.person.value?.slug && person.slug != "love-island") {
            feedViewModel.person.setValue(person)
            feedViewModel.refresh()
            updateFabForPerson(person)
        }
    }

    /**
     * Only the image depends on a stored person; the click handler is installed in every case.
     */
    private fun restoreSelectedPerson() {
        val person = feedViewModel.person.value
        if (person != null) {
            updateFabForPerson(person)
        }
        setupPersonClick()
    }

    /**
     * All three sources are tied to the view lifecycle owner, so they stop when the view is
     * destroyed and are registered again with each new view.
     */
    override fun onViewLifecycleReady(owner: LifecycleOwner) {
        FeedItemUpdater.getUpdates().observe(owner) { res ->
            if (res != null) {
                val update = res.once as FeedDataItem?
                if (update != null) {
                    teaserAdapter.updateFeedItems(update)
                }
            }
        }
        activityViewModel.getNavigationEvents().observe(owner) { event ->
            val person = event.person
            if (person != null) {
                selectPerson(person)
            }
        }
        sharedViewModel.getFilterLiveData().observe(owner) { person ->
            if (module.hideFilterButton == false && person != null) {
                selectPerson(person)
            }
        }
    }

    private fun updateFabForPerson(person: Person) {
        // Only an explicit true hides the button; for the "love-island" slug the image is cleared
        // instead of loaded.
        val hide = module.hideFilterButton == true
        if (hide) {
            ViewUtils.hide(binding.fabContainer)
        } else {
            ViewUtils.show(binding.fabContainer)
            if ("love-island" == person.slug) {
                binding.personImage.setImageDrawable(null)
            } else {
                Glide.with(binding.personImage)
                    .asDrawable()
                    .optionalCircleCrop()
                    .load(person.image)
                    .into(binding.personImage)
            }
        }
    }

    /**
     * The default divider is kept if the drawable resource cannot be resolved; a swipe resets ads
     * under this fragment's label before reloading.
     */
    private fun setupRecyclerView() {
        val rv = binding.recyclerView
        rv.layoutManager =
            LinearLayoutManager(getAppController(), RecyclerView.VERTICAL, false)
        rv.adapter = teaserAdapter
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

        val dividerDrawable = ContextCompat.getDrawable(rv.context, DrawableIds.feedDivider)
        if (dividerDrawable != null) {
            divider.setDrawable(dividerDrawable)
        }

        rv.addItemDecoration(divider)
        binding.swipeRefresh.setOnRefreshListener {
            AdsPositionCache.resetAds(label)
            feedViewModel.refresh()
        }
    }

    private fun setRefreshing(refreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = refreshing
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeedBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Maps known module ids to fixed screen names, with two ids sharing one; any other id gives
     * null.
     */
    override fun getScreenId(): String? {
        return when (module.id) {
            "all_news" -> "Alle News"
            "app://module/fitness" -> "Fitness"
            "feed_podcast", "app://module/podcast" -> "Podcast"
            "music" -> "Musik"
            "interactive" -> "Alle Votings"
            else -> null
        }
    }

    override fun getCanonicalClassName(): String {
        // Appending the module id gives each module's feed its own label, which the swipe handler
        // passes to resetAds.
        return super.getCanonicalClassName() + module.id
    }

    /**
     * initFeed runs before parseCategory and loadPage. The person is stored without a refresh
     * because loadPage follows straight after.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FeedRepository.initFeed(module)
        feedViewModel.parseCategory(module.feedUrl)
        val navEvent = activityViewModel.getNavigationEvents().value
        if (navEvent != null) {
            val filterFound = applyNavigationPerson(navEvent)
            AppLog.debugTagged("BRANCH IO FILTER FOUND: $filterFound => nav event: ${navEvent.person}")
        }
        feedViewModel.loadPage()
    }

    private fun setupPersonClick() {
        // Opens the person overview for this module, carrying the enabled flag of the current
        // navigation event, or null if there is none.
        binding.personImage.setOnClickListener { v: View ->
            val naviEvent = NavigationEvent(
                ScreenName.FEED_PAGE, PageType.PERSON_OVERVIEW, module
            )
            val value = activityViewModel.getNavigationEvents().value
            naviEvent.enabled = value?.enabled
            navigate(naviEvent)
        }
    }

    /**
     * The delegate is told loading finished before hasMore is set; the footer row is appended only
     * while more pages remain.
     */
    private fun addLoadingFooter(items: ArrayList<RecyclerItem>) {
        val hasMore = feedViewModel.hasMorePages()
        feedAdapter?.onLoadFinished(true, teaserAdapter)
        feedAdapter?.setHasMore(hasMore)
        if (hasMore && feedAdapter != null) {
            items.add(feedAdapter!!)
        }
    }

    private fun buildItems(payload: List<FeedDataItem>): ArrayList<RecyclerItem> {
        val config = configModel
        val moduleConfig: Module? = config?.getModuleById(module.id)
        // Boxed layout defaults to true when the config or the module entry is missing; circleSize
        // is passed as the maximum count.
        val showBoxedLayout = moduleConfig?.showBoxedLayout() ?: true
        val config2 = EmojiReactionsHelper.findEmojiReactions(module.id)
        val builder = ReactionBuilder()
            .setPayload(ArrayList(payload))
            .setEnabled(showBoxedLayout)
            .setReactions(config2)
            .setListener(listener)
            .setMaxCount(circleSize)

        val items: ArrayList<RecyclerItem> = FeedItemBuilder.buildItems(builder)
        addLoadingFooter(items)
        return items
    }

    /**
     * Returns true only for a non-null person whose slug differs from the stored one. Unlike
     * selectPerson, it does not skip "love-island" and does not refresh.
     */
    private fun applyNavigationPerson(navEvent: NavigationEvent?): Boolean {
        var filterApplied = false
        if (navEvent != null) {
            val person = navEvent.person
            if (person != null) {
                val current = feedViewModel.person.value
                if (current?.slug != person.slug) {
                    feedViewModel.person.value = person
                    filterApplied = true
                }
            }
        }
        return filterApplied
    }

    override fun onDestroyView() {
        // Update observers are removed and the adapter is detached so the destroyed view holds
        // neither; teaserAdapter itself lives on with the fragment.
        FeedItemUpdater.getUpdates().removeObservers(viewLifecycleOwner)
        binding.recyclerView?.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pull-to-refresh is off while paused and turned back on in onResume.
        binding.swipeRefresh?.isEnabled = false
    }


    override fun onResume() {
        super.onResume()
        binding.swipeRefresh?.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only modules not shown as a navigation tab get their background cleared.
        if (module.naviTab != true) {
            ImageLoader.clearBackground(binding.root)
        }

        setupRecyclerView()

        // Created once per fragment instance so paging state survives view recreation.
        if (feedAdapter == null) {
            feedAdapter = LazyLoadItemDelegate(feedViewModel)
        }

        restoreSelectedPerson()
    }

    companion object FeedFactory {
        /**
         * Every instance gets its arguments from buildArguments(module), which the
         * module-dependent members above read back.
         */
        fun create(module: Module): FeedFragment {
            val f = FeedFragment()
            f.arguments = f.buildArguments(module)
            return f
        }
    }
}
