/*
 * Shows one person's feed as a list under a collapsing header that holds the person's image, name,
 * real name and description. The person comes from a filter LiveData on an activity-scoped view
 * model. Each new value fills the header, stores the person in the feed view model and asks it to
 * load a page. Each item list the feed view model emits is turned into recycler rows with
 * reactions, plus the headerItem delegate when more pages exist, and handed to the adapter.
 * Insertions then trigger ad placement, while an app bar offset listener moves the header views
 * from sizes captured at setup.
 */
package app.feed3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.databinding.CoordinatorBinding
import app.feed.FeedItemBuilder
import app.feed.ReactionBuilder
import app.feed.emoji.EmojiReactionsHelper
import app.feed.items2.ProfileFilterTrackEvent
import app.feed.persons.BaseAdFragment
import app.feed.persons.PersonFilterViewModel
import app.pelverix.FeedVoting
import app.pelverix.TopOrFlopActions
import app.navigation.NavigationEvent
import app.pushsettings.PushSettingsViewModel
import app.resources.DimenIds
import app.resources.DrawableIds
import app.toporflop.actions.TopOrFlopAction
import app.tracking.TrackingSync
import app.util.appController
import app.util.dpToPx
import app.util.getDimension2
import app.util.toggleExpandCollapse
import ads2.AdsPositionCache
import ads2.Selectable
import chat.listeners.EmojiReactionListener
import chat.listeners.FeedAdapter
import chat.listeners.FeedItemUpdater
import velvino.handlePushSettings
import rtl2.whitelabel.common.recyclerv2.LazyLoadItemDelegate
import rtl2.whitelabel.common.recyclerv2.NoOpListUpdateCallback
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.feed.FeedRepository
import rtl2.whitelabel.core.feed.data.EmojiReactionsModel
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView
import rtl2.whitelabel.utils.GlideHelper
import rtl2.whitelabel.utils.ImageLoader

/**
 * Also takes reaction clicks from emoji containers directly, and keeps the default selectability
 * of Selectable.
 */
class PersonFeedFragment : BaseAdFragment(), EmojiContainerView.ReactionClickListener, Selectable {

    /**
     * Both of these view models are scoped to this fragment, whereas the filter model below is
     * scoped to the host activity, so its value outlives this fragment's view.
     */
    private val feedViewModel by lazy { ViewModelProvider(this).get(FeedViewModel::class.java) }
    private val reactionViewModel by lazy { ViewModelProvider(this).get(PushSettingsViewModel::class.java) }
    private val adapter: FeedAdapter by lazy { FeedAdapter() }
    /**
     * Assigned in onCreateView; reading it earlier, for example through imageHeight, throws.
     */
    private lateinit var binding: CoordinatorBinding
    /**
     * Created once per fragment instance and kept when the view is recreated, so its state carries
     * over to the new list.
     */
    private var headerItem: LazyLoadItemDelegate? = null
    // 16:9 height of an image spanning the list width minus its side margins
    private val imageHeight: Int by lazy { ((binding.recyclerView.width - getDimension2(DimenIds.horizontalMargin) * 2) * 1080F / 1920F).toInt() }

    private val activityViewModel2 by lazy {
        // Needs the fragment to be attached to an activity when first read.
        ViewModelProvider(activity!!).get(PersonFilterViewModel::class.java)
    }

    /**
     * Set once the description is laid out: it is true when its last line is ellipsized. The
     * header values read it to decide whether to hide the image.
     */
    private var hasEllipsis = false
    /**
     * Kept so that onDestroyView removes the same instance that setupAppBar added.
     */
    private var appBarListener: HeaderOffsetListener? = null

    /**
     * Given to the item builder for every feed row. Selection changes become navigation, reactions
     * become votes, and top-or-flop actions all go through the feed view model.
     */
    private val listener = object : EmojiReactionListener {
        override fun onSelectionChanged(navigationEvent: NavigationEvent) {
            navigate(navigationEvent)
        }

        override fun onReactionClick(feedDataItem: FeedDataItem, reactionId: Int, hadVoted: Boolean, oldReactionId: Int) {
            FeedVoting.vote(feedViewModel, feedDataItem, reactionId, hadVoted, oldReactionId)
        }

        override fun onReactionClick(topOrFlopAction: TopOrFlopAction) {
            TopOrFlopActions.handleTopOrFlopAction(feedViewModel, topOrFlopAction)
        }
    }

    companion object Factory {
        /**
         * Arguments are set before the fragment is attached, which is when Android keeps them
         * across recreation.
         */
        fun newInstance(payload: Module): PersonFeedFragment {
            val fragment = PersonFeedFragment()
            val arg = fragment.buildArguments(payload)
            fragment.arguments = arg
            return fragment
        }
    }

    /**
     * Appending the person slug gives each person's feed its own name. The same string is the
     * label passed to resetAds.
     */
    override fun getCanonicalClassName(): String =
        super.getCanonicalClassName() + module.personSlug

    override fun getItems2(): List<*> =
        FeedItemBuilder.adPositions

    override fun isSelectable(): Boolean = super<Selectable>.isSelectable()

    override fun getRecyclerView(): RecyclerView =
        binding.recyclerView

    override fun getLabel(): String =
        getCanonicalClassName()

    override fun getScreenId(): String =
        "Person"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, before any view or observer exists.
        FeedRepository.initFeed(module)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoordinatorBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Undoes the registration from setupAppBar, which runs again for every new view.
        binding.appBarLayout.removeOnOffsetChangedListener(appBarListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The background is cleared only when naviTab is exactly false.
        if (module.naviTab == false) {
            ImageLoader.clearBackground(view)
        }

        setupRecycler()

        // The null check keeps one delegate per fragment, so a recreated view reuses it.
        if (headerItem == null) {
            headerItem = LazyLoadItemDelegate(feedViewModel)
        }
        setupAppBar()

        showNotifications()

        // An empty name is tracked when the filter has no value yet.
        val name = activityViewModel2.getFilterLiveData().value?.name ?: ""
        TrackingSync.instance.track(ProfileFilterTrackEvent(name))
    }

    private fun showNotifications() {
        // Skipped when the filter has no value yet, and not called again when a value arrives
        // later.
        val model = activityViewModel2.getFilterLiveData().value ?: return
        handlePushSettings(reactionViewModel, activityViewModel2, model, binding.notificationsView)
    }

    private fun setupAppBar() {
        // Header sizes and offsets are read once here, so the listener always works from the
        // layout's initial values.
        val logoHeight = binding.logoImage.layoutParams.height
        val subtitleY = binding.subtitleText.translationY
        val titleViewY = binding.logoImage.translationY
        val iconSize = 10.dpToPx()
        // Falls back to 48dp when the max and minimum heights match; for example, 120 and 120 give
        // 0 and so 48dp. This difference is what the listener receives as the collapsed height.
        val logoHeightRange = (binding.logoImage.maxHeight - binding.logoImage.minimumHeight).let {
            if (it == 0) 48.dpToPx().toInt() else it
        }
        // Maps binding views onto the roles the listener animates. Some roles use differently
        // named views: the title role is emptyText and the footer role is headerView.
        appBarListener = HeaderOffsetListener(object : HeaderViews {
            override fun getCaptionView(): AppCompatTextView =
                binding.subtitleText
            override fun getSubtitleView(): AppCompatTextView =
                binding.tvActorFeedHeadline
            override fun getFooterView(): View =
                binding.headerView
            override fun getTitleView(): AppCompatTextView =
                binding.emptyText
            override fun getHeroImage(): ImageView =
                binding.logoImage
            override fun getActionView(): View =
                binding.footerView
            override fun getAvatarView(): ImageView? =
                binding.iconImage

        }, object : HeaderLayoutValues {
            // Each value is a local captured above, except shouldHideImage, which reads
            // hasEllipsis on every call and so follows the latest description layout.
            override fun getTitleOffset(): Float =
                titleViewY
            override fun getImageOffset(): Float =
                iconSize
            override fun shouldHideImage(): Boolean {
                return hasEllipsis
            }

            override fun getCollapsedHeight(): Int =
                logoHeightRange
            override fun getExpandedHeight(): Int =
                logoHeight
            override fun getFooterOffset(): Float =
                subtitleY

        })
        binding.appBarLayout.addOnOffsetChangedListener(appBarListener)
    }

    private fun setupRecycler() {
        // The spinner shows until the first item list arrives or loading emits.
        setRefreshing(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(
            appController,
            LinearLayoutManager.VERTICAL,
            false)
        binding.recyclerView.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(context,
            DividerItemDecoration.VERTICAL)
        // If the drawable can't be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(binding.recyclerView.context, DrawableIds.listDivider)?.let {
            dividerItemDecoration.setDrawable(it)
        }

        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        // Cached ad positions for this label are cleared before the refresh, so ads are placed
        // again for the new items.
        binding.refreshLayout.setOnRefreshListener {
            AdsPositionCache.instance.resetAds(label)
            feedViewModel.refresh()
        }

        // Any emission of loading, true or false, stops the spinner after a delay; the value
        // itself is not checked.
        feedViewModel.loading.observe(viewLifecycleOwner, {
            stopRefreshingDelayed()
        })
    }

    private fun stopRefreshingDelayed() {
        // The runnable reads binding when it runs, so it acts on whichever view is current 300 ms
        // later.
        binding.refreshLayout.postDelayed({
            binding.refreshLayout.isRefreshing = false
        }, 300)
    }

    override fun setupViews() {
        // Observed with the fragment as owner rather than the view owner. Each new list rebuilds
        // every row, and the build is posted to the list so it runs after the pending layout pass.
        feedViewModel.feedItems.observe(this, { dataItems ->
            setRefreshing(false)
            val reactionsModel = EmojiReactionsHelper.findEmojiReactions(module.id)
            binding.recyclerView.post {
                val items: ArrayList<RecyclerItem> = buildFeedItems(dataItems, reactionsModel)
                addHeaderItem(items)
                // Only insertions are overridden, so only they trigger ad placement.
                adapter.updateItems(items, object : NoOpListUpdateCallback() {
                    override fun onInserted(position: Int, count: Int) {
                        postLayoutUpdate()
                    }
                })
            }
        })

        observeFeedItem()
    }

    private fun addHeaderItem(items: ArrayList<RecyclerItem>) {
        // The delegate is appended last only when more pages exist; for example, 20 feed rows plus
        // more pages give 21 items, with the delegate last.
        if (feedViewModel.hasMorePages()) {
            headerItem?.let {
                items.add(it)
                it.onLoadFinished(true, adapter)
                it.setHasMore(true)
            }
        }
        // Runs even when the delegate was not added, so after the last page it is told there is
        // nothing more.
        headerItem?.setHasMore(feedViewModel.hasMorePages())
    }

    private fun buildFeedItems(
        dataItems: List<FeedDataItem>,
        reactionsModel: EmojiReactionsModel?,
    ): ArrayList<RecyclerItem> {
        // The list is copied into a new ArrayList for the builder. The boxed-layout flag is null
        // when the config or the module is missing.
        val config = ReactionBuilder()
            .setPayload(ArrayList(dataItems))
            .setEnabled(configModel?.getModuleById(module.id)?.showBoxedLayout())
            .setReactions(reactionsModel)
            .setListener(listener)
            .setMaxCount(imageHeight)
        return FeedItemBuilder.buildItems(config)
    }

    private fun postLayoutUpdate() {
        // Posted so ad placement runs after the adapter has applied the inserts.
        binding.recyclerView.post {
            AdsPositionCache.instance.createAdsFromData(this)
        }
    }

    override fun onViewLifecycleReady(viewLifecycleOwner: LifecycleOwner) {
        // Null values are ignored. The person is stored before loadPage so that the page request
        // uses it.
        activityViewModel2.getFilterLiveData().observe(viewLifecycleOwner, {
            it?.let {
                feedViewModel.person.value = it
                feedViewModel.loadPage()

                binding.subtitleText.text = it.name
                // INVISIBLE rather than GONE keeps the headline's space, so the header does not
                // shift when there is no real name.
                it.realName?.let {
                    binding.tvActorFeedHeadline.text = it
                    binding.tvActorFeedHeadline.visibility = View.VISIBLE
                } ?: run {
                    binding.tvActorFeedHeadline.visibility = View.INVISIBLE
                }
                binding.emptyText.text = it.text
                // Posted because the text layout exists only after layout. While it is still null
                // or has no lines, the icon and hasEllipsis keep their previous state.
                binding.emptyText.post {
                    if (binding.emptyText.layout != null && binding.emptyText.layout.lineCount > 0) {
                        if (binding.emptyText.layout.getEllipsisCount(binding.emptyText.layout.lineCount - 1) > 0) {
                            binding.iconImage.visibility = View.VISIBLE
                            hasEllipsis = true
                        } else {
                            binding.iconImage.visibility = View.GONE
                            hasEllipsis = false
                        }
                    }
                }
                // The listener is replaced for each filter value; the callback flag picks the icon
                // to match the new state.
                binding.iconImage.setOnClickListener {
                    binding.emptyText.toggleExpandCollapse {
                        // The callback's flag says whether the description is now collapsed.
                        val res = if(it) DrawableIds.iconExpanded else DrawableIds.iconCollapsed
                        binding.iconImage.setImageResource(res)
                    }

                }

                // The same placeholder is shown while loading and on failure, and the corners are
                // rounded by 6 pixels.
                GlideHelper.forView(binding.logoImage)
                    .load(it.image)
                    .transform(RoundedCorners(6))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(DrawableIds.personPlaceholder)
                    .error(DrawableIds.personPlaceholder)
                    .into(binding.logoImage)
            }

        })
    }

    /**
     * Same vote path as the inner listener, for clicks delivered to the fragment as a
     * ReactionClickListener.
     */
    override fun onReactionClick(feedDataItem: FeedDataItem, reactionId: Int, hadVoted: Boolean, oldReactionId: Int) {
        FeedVoting.vote(feedViewModel, feedDataItem, reactionId, hadVoted, oldReactionId)
    }

    private fun observeFeedItem() {
        // Null events and null payloads are skipped; any other item is handed to the adapter to
        // update the shown rows.
        FeedItemUpdater.updates.observe(this, { liveEvent ->
            val item = liveEvent?.once ?: return@observe
            adapter.updateFeedItems(item)
        })
    }

    /**
     * This is called with true when the list is set up and with false when each item list arrives.
     */
    private fun setRefreshing(mustRefresh: Boolean) {
        binding.refreshLayout.isRefreshing = mustRefresh
    }
}
