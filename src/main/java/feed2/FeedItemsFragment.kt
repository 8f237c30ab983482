/*
 * Shows one feed item as a list. QuizItemFactory.buildNewsItems turns the payload FeedDataItem
 * into rows for a two-column grid, where gallery images sit two per row and all other rows span
 * the full width. An image tap writes the tapped position onto the shared payload and then
 * navigates to image details. Emoji reactions go to FeedVoting with the fragment's view model.
 * setupRecycler must run before populateItems so the spacing decoration exists when the gallery
 * start index is set.
 */
package feed2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ItemAdapter
import app.adapter.SpacingItemDecoration
import app.databinding.FragmentFeedItemsBinding
import app.feed.emoji.EmojiReactionsHelper
import app.feed3.FeedViewModel
import app.pelverix.FeedVoting
import app.navigation.NavigationEvent
import app.navigation.PageType
import app.navigation.ScreenName
import app.resources.BaseFragment
import feed.GalleryItem
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.GalleryImage
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView
import rtl2.whitelabel.utils.DimensionUtils

class FeedItemsFragment : BaseFragment(), EmojiContainerView.ReactionClickListener {

    /**
     * When no payload is found, falls back to a FeedDataItem built through its no-argument
     * constructor. Being lazy, it returns the same instance each time, so the position set on an
     * image click is the one that navigation carries.
     */
    private val payloadLazy = lazy { getPayload(FeedDataItem::class.java) ?: FeedDataItem::class.java.newInstance() }

    private fun getFeedItem() = payloadLazy.value

    private val viewModelLazy = lazy { ViewModelProvider(this).get(FeedViewModel::class.java) }

    private fun getViewModel() = viewModelLazy.value

    private lateinit var binding: FragmentFeedItemsBinding

    /**
     * Created with the fragment rather than the view, so it outlives view recreation;
     * onViewCreated sets its items again each time.
     */
    private val adapter = ItemAdapter()

    private var itemDecoration: SpacingItemDecoration? = null

    companion object {
        private val spacingLarge = DimensionUtils.dpToPx(10)
        private val spacingSmall = DimensionUtils.dpToPx(8)

        fun newInstance(payload: FeedDataItem) = FeedItemsFragment().apply {
            arguments = buildArguments(payload)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFeedItemsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showFeedItem(getFeedItem())
        setHeaderVisible(false)
        setupRecycler()
        populateItems()
    }

    private fun populateItems() {
        // The title of the current navigation event, possibly null, is the key used to look up the
        // emoji reactions.
        val title = activityViewModel.getNavigationEvents().value?.title
        val emojiReactions = EmojiReactionsHelper.findEmojiReactions(title)
        val items = QuizItemFactory.buildNewsItems(
            getFeedItem(),
            emojiReactions,
            this,
            object : GalleryItem.GalleryClickListener {
                override fun onImageClick(galleryImage: GalleryImage?) {
                    getFeedItem().apply {
                        // A null image falls back to position 0, which the factory gives to the
                        // first non-null gallery image.
                        position = galleryImage?.position ?: 0
                    }
                    navigate(
                        NavigationEvent(
                            ScreenName.NEWS_IMAGE_DETAILS,
                            PageType.NEWS_IMAGE_DETAILS,
                            getFeedItem()
                        )
                    )
                }
            }
        )
        // Index of the first gallery row, or -1 when there are no images. For example, it is 3 for
        // an item with neither reactions nor text, after the header, IntegerItem and publish date.
        // The safe call skips this if setupRecycler has not run.
        itemDecoration?.setGalleryStartPosition(items.indexOfFirst { it is GalleryItem })
        adapter.setItems(items)
    }

    private fun setupRecycler() {
        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A span of 1 out of 2 puts gallery images side by side, two per row; every other
                // row takes both spans.
                return when (adapter.getItem(position)) {
                    is GalleryItem -> 1
                    else -> 2
                }
            }
        }
        gridLayoutManager.isItemPrefetchEnabled = false
        itemDecoration = SpacingItemDecoration(spacingLarge, spacingSmall)
        binding.recyclerView.addItemDecoration(itemDecoration!!)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = adapter
    }

    override fun onReactionClick(
        feedDataItem: FeedDataItem,
        reactionId: Int,
        hasOldReaction: Boolean,
        oldReactionId: Int
    ) {
        FeedVoting.vote(getViewModel(), feedDataItem, reactionId, hasOldReaction, oldReactionId)
    }
}
