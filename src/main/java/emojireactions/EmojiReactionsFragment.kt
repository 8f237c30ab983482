/*
 * Fragment that shows a single feed item and its emoji reaction rows in a vertical list.
 * newInstance stores the item in the arguments, and the lazy feedItem reads it back on first use
 * in onViewCreated. The list items are built from that item plus the reactions found for the
 * current navigation event's title. The adapter is filled at once but attached to the RecyclerView
 * only in a posted runnable. Reaction taps come back through ReactionClickListener and go to
 * FeedVoting together with the fragment's FeedViewModel.
 */
package emojireactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemAdapter
import app.databinding.FragmentNewsDetailBinding
import app.feed.emoji.EmojiReactionsHelper
import feed2.QuizItemFactory
import app.feed3.FeedViewModel
import app.pelverix.FeedVoting
import app.resources.BaseFragment
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView

/**
 * Shows one feed item with its emoji reaction rows. Reaction taps are forwarded to FeedVoting
 * through the fragment's view model.
 */
class EmojiReactionsFragment : BaseFragment(), EmojiContainerView.ReactionClickListener {

    /**
     * Assigned in onCreateView; reading it earlier throws an uninitialized-property error.
     */
    private lateinit var binding: FragmentNewsDetailBinding

    /**
     * Lazy, so the payload is read from the arguments set in newInstance. A missing payload falls
     * back to an empty FeedDataItem instead of failing.
     */
    private val feedItem by lazy { getPayload(FeedDataItem::class.java) ?: FeedDataItem() }
    /**
     * A field of the fragment, so it outlives a view recreation, and setupRecycler refills it on
     * each onViewCreated.
     */
    private var adapter: ItemAdapter = ItemAdapter()
    /**
     * ViewModelProvider(this) scopes the view model to this fragment, not to the activity.
     */
    private val viewModel: FeedViewModel by lazy {
        ViewModelProvider(this).get(FeedViewModel::class.java)
    }

    override fun onReactionClick(
        feedDataItem: FeedDataItem,
        reactionId: Int,
        hasOldReaction: Boolean,
        oldReactionId: Int
    ) {
        // The previous reaction is passed along with the new one, so FeedVoting sees both sides of
        // a changed vote.
        FeedVoting.vote(viewModel, feedDataItem, reactionId, hasOldReaction, oldReactionId)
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
        // Order matters: the feed item is shown and the header hidden before the list is built.
        showFeedItem(feedItem)
        setHeaderVisible(false)
        setupRecycler()
    }

    private fun setupRecycler() {
        val llm = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = llm

        // The page title comes from the currently selected navigation event. It is null when
        // nothing is selected, and that null goes straight into findEmojiReactions.
        val event = activityViewModel.getNavigationEvents().value
        val pageTitle = event?.title

        val emoReWrapper = EmojiReactionsHelper.findEmojiReactions(pageTitle)
        // Passing this as reactionListener is what routes reaction taps to onReactionClick.
        val items = QuizItemFactory.buildSimpleItems(
            feedDataItem = feedItem, emojiReactions = emoReWrapper, reactionListener = this
        )

        adapter.setItems(items)

        // Items are set before the adapter is attached on the next posted frame. Until then the
        // list is empty.
        binding.recyclerView?.post { attachAdapter() }
    }

    private fun attachAdapter() {
        binding.recyclerView?.adapter = adapter
    }

    companion object {

        /**
         * Uses the base fragment's argument helpers, matching the getPayload read in feedItem.
         */
        fun newInstance(payload: FeedDataItem): EmojiReactionsFragment {
            return EmojiReactionsFragment().apply {
                arguments = buildArguments(payload)
            }
        }
    }
}
