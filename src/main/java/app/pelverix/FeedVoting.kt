/*
 * Applies a user's reaction vote to a feed item. applyVote either posts a new vote, withdraws a
 * repeated vote, or replaces the previous vote, each in the view model's scope. It then tracks a
 * FeedItemSummary and pushes the item to feedItemUpdateBS without waiting for the requests.
 */
package app.pelverix

import app.feed.items2.FeedItemSummary
import app.tracking.TrackingSync
import kotlinx.coroutines.Job
import rtl2.whitelabel.BaseViewModel
import rtl2.whitelabel.core.feed.FeedRepository
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.utils.launchWithTryCatch

object FeedVoting {

    fun vote(viewModel: BaseViewModel, item: FeedDataItem, vote: Int, hasVoted: Boolean, prevVote: Int) {
        applyVote(viewModel, item, vote, hasVoted, prevVote)
    }

    private fun applyVote(viewModel: BaseViewModel, item: FeedDataItem, vote: Int, hasVoted: Boolean, prevVote: Int) {
        // Items without an id are ignored: nothing is posted, tracked or republished.
        val itemId = item.id ?: return

        if (!hasVoted) {
            postReaction(viewModel, itemId, vote, "up")
        } else if (vote == prevVote) {
            postReaction(viewModel, itemId, vote, "down")
        } else {
            launchVotePair(viewModel, itemId, vote, prevVote)
        }

        TrackingSync.instance.track(FeedItemSummary(item, vote))
        FeedRepository.feedItemUpdateBS.onNext(item)
    }

    private fun postReaction(viewModel: BaseViewModel, itemId: Int, vote: Int, sentiment: String): Job {
        return viewModel.launchWithTryCatch { FeedRepository.postReactionsVote(itemId, vote, sentiment) }
    }

    private fun launchVotePair(viewModel: BaseViewModel, itemId: Int, vote: Int, prevVote: Int): Job {
        // Withdraw the previous vote before casting the new one
        return viewModel.launchWithTryCatch {
            // Both calls run one after the other in a single coroutine, so if this call throws,
            // the new vote is never posted.
            FeedRepository.postReactionsVote(itemId, prevVote, "down")
            FeedRepository.postReactionsVote(itemId, vote, "up")
        }
    }
}
