/*
 * Shows one feed article as a vertical list of rows inside an ad-enabled fragment. The
 * FeedDataItem comes from the arguments set by newInstance. onViewCreated hands it to
 * showFeedItem, hides the header and sets up the RecyclerView, whose rows FeedItemBuilder builds
 * one UI-thread pass later. Row navigation goes through navListener, and reaction clicks go to
 * FeedVoting along with the view model. Subclasses may replace buildItems and addItemDecorations.
 */
package newsdetail

import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.events.BaseAdFragment
import app.databinding.FragmentNewsDetailBinding
import app.pelverix.FeedVoting
import app.navigation.NavigationEvent
import app.navigation.ScreenName
import rtl2.whitelabel.common.recyclerv2.ItemAdapter
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.config.ads.AdsConfig
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView
import app.util.dpToPx

open class NewsDetailFragment : BaseAdFragment(), EmojiContainerView.ReactionClickListener {


    companion object {
        /**
         * The payload is carried in the fragment arguments, so the item can be read again when the
         * fragment is recreated.
         */
        fun newInstance(payload: FeedDataItem): NewsDetailFragment = NewsDetailFragment().apply {
            arguments = buildArguments(payload)
        }
    }

    override fun shouldShowAds(): Boolean =
        true

    override fun getTrackingKey(): String? =
        AdsConfig("news-detail").adZone


    private lateinit var binding: FragmentNewsDetailBinding
    private val adapter = ItemAdapter()

    protected val viewModel by lazy {
        ViewModelProvider(this).get(NewsDetailViewModel::class.java)
    }
    protected val feedItem by lazy {
        // When no payload exists this falls back to an empty FeedDataItem, so buildItems and the
        // decoration never see null.
        getPayload(FeedDataItem::class.java) as FeedDataItem? ?: FeedDataItem()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewsDetailBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Unlike feedItem, this passes the raw payload, which may be null.
        showFeedItem(getPayload(FeedDataItem::class.java) as FeedDataItem?)

        setHeaderVisible(false)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@NewsDetailFragment.adapter
            addItemDecorations(this)

            // Posted, so items are built after the setup above on a later UI-thread pass, using
            // the navigation event value current at that moment.
            post { loadItems() }
        }
    }

    private fun loadItems() {
        // With no navigation event yet the title is null, and FeedItemBuilder then looks up
        // reactions with a null module id.
        val navItem = activityViewModel.getNavigationEvents().value
        val navTitle = navItem?.title
        // The navigation title serves as the module id for finding the emoji reactions.
        val items = buildItems(navTitle, navListener)
        adapter.updateItems(items)
    }

    protected open fun buildItems(
        moduleId: String?,
        navListener: ((NavigationEvent) -> Unit)?
    ): List<RecyclerItem> =
        FeedItemBuilder.buildItems(feedItem, moduleId, navListener, this)

    private val navListener: (NavigationEvent) -> Unit = { navigationEvent ->
        if (navigationEvent.activityType == ScreenName.MEDIA_PLAYER) {
            // Media-player events have their title cleared in place before navigating.
            navigationEvent.title = null
        }

        navigate(navigationEvent)
    }


    override fun onReactionClick(
        feedDataItem: FeedDataItem,
        reactionId: Int,
        hasOldReaction: Boolean,
        oldReactionId: Int
    ) {
        // The vote is handed to FeedVoting with the fragment's view model and the old-reaction
        // details.
        FeedVoting.vote(
            viewModel,
            feedDataItem,
            reactionId,
            hasOldReaction,
            oldReactionId
        )
    }

    protected open fun addItemDecorations(recyclerView: RecyclerView) {
        val divider: DividerItemDecoration = object : DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        ) {
            // The item at adapter position 1 gets no divider spacing
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // For a view without an adapter position, the result matches neither check below
                // and the view gets the default divider offset.
                val i = parent.getChildAdapterPosition(view)
                val headerVisibility = feedItem.reactionsDetails
                // With FeedItemBuilder rows, position 0 is the reactions header and position 1 is
                // the date row when a publish date exists, otherwise the next row. This row gets
                // no spacing.
                if (headerVisibility != null && headerVisibility == 1 && i == 1) {
                    outRect.setEmpty()
                    return
                }


                if (i == 1) {
                    outRect.setEmpty()
                    return
                }
                // Other rows get the divider's offset, which for a vertical divider is the
                // drawable's height below the row.
                super.getItemOffsets(outRect, view, parent, state)
            }
        }

        val drawable = ShapeDrawable(RectShape())
        // The 15 dp drawable with alpha 0 is invisible, so the divider only adds spacing between
        // rows.
        drawable.intrinsicHeight = 15.dpToPx().toInt()
        drawable.alpha = 0x00

        divider.setDrawable(drawable)
        recyclerView.addItemDecoration(divider)
    }
}
