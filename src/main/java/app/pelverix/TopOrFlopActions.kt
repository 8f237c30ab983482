/*
 * Dispatches Top-or-Flop actions. An answer runs one coroutine on the view model that posts the
 * answer, writes the returned data back into the item and re-emits it through FeedItemUpdater,
 * posts the score once per item id, and then sends a teaser tracking event once every option is
 * answered. A swipe goes straight to FeedItemBuilder.trackItemClick. trackTopOrFlop is public, so
 * the tracking event can also be sent without an answer.
 */
package app.pelverix

import app.feed.FeedItemBuilder
import app.feed.items2.TeaserTrackingEvent
import app.navigation.NavigationEvent
import app.toporflop.actions.TopOrFlopAction
import app.toporflop.actions.TopOrFlopAnswerAction
import app.toporflop.actions.TopOrFlopSwipeAction
import app.tracking.TrackingSync
import chat.listeners.FeedItemUpdater
import kotlinx.coroutines.Job
import rtl2.whitelabel.BaseViewModel
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.scoring.ScoreRepository
import rtl2.whitelabel.core.topOrFlop.TopOrFlopRepository
import rtl2.whitelabel.core.topOrFlop.data.TopOrFlopData
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.core.utils.launchWithTryCatch
import rtl2.whitelabel.utils.SingleUseValue

object TopOrFlopActions {

    /**
     * Answers post to the server. Swipes only record an item click.
     */
    fun handleTopOrFlopAction(viewModel: BaseViewModel, topOrFlopAction: TopOrFlopAction) {
        when (topOrFlopAction) {
            is TopOrFlopAnswerAction -> sendTopOrFlopAnswer(viewModel, topOrFlopAction)
            is TopOrFlopSwipeAction -> sendTopOrFlopScore(viewModel, topOrFlopAction.item)
        }
    }

    /**
     * Returns the launched Job, which handleTopOrFlopAction does not keep, so nothing here waits
     * for or cancels the work.
     */
    private fun sendTopOrFlopAnswer(viewModel: BaseViewModel, action: TopOrFlopAnswerAction): Job {
        val feedItem = action.item
        val answer = action.topOrFlopAnswer
        val navigationEvent = action.navigationEvent
        // Everything below runs in one block, so a throw while posting the answer skips scoring
        // and tracking.
        return viewModel.launchWithTryCatch {
            // This is null when the item or its topOrFlop is null, and it is passed on to the
            // repository as it is.
            val data = feedItem?.topOrFlop?.data
            val response = TopOrFlopRepository.postTopOrFlopAnswer(data, answer)
            // The item's data is replaced and re-emitted only for a success response carrying
            // non-null data.
            if (response is SuccessResponse<*>) {
                // The cast is unchecked against the payload, so a payload of another type throws
                // here and ends the block before the score step.
                val updated = response.data as TopOrFlopData?
                if (updated != null) {
                    // The item is changed in place, so the object emitted next is the same one
                    // that now holds the new data.
                    feedItem?.topOrFlop?.data = updated
                    feedItem?.let {
                        viewModel.emitLD(FeedItemUpdater.getUpdates(), SingleUseValue(it))
                    }
                }
            }

            // The score is posted once per item id and flagged in preferences afterwards. A null
            // item uses id 0.
            if (!PreferencesManager.isTopOrFlopScoreSendForFeedItem(feedItem?.id ?: 0)) {
                // Two items with null ids both check id 0, so only the first of them ever posts a
                // score.
                ScoreRepository.postAddScore(ScoreRepository.ScoreType.TOP_OR_FLOP, feedItem?.itemStringId)
                // The flag is saved only after the post returns. If postAddScore throws, the flag
                // stays unset and the next answer posts again.
                PreferencesManager.saveTopOrFlopScoreSendForFeedItem(feedItem?.id ?: 0)
            }

            // Tracking needs every option answered, plus a non-null item and navigation event. An
            // empty FeedDataItem stands in for a null item in the check.
            if (
                TopOrFlopRepository.areAllOptionsAnswered(feedItem ?: FeedDataItem()) &&
                navigationEvent != null &&
                feedItem != null
            ) {
                trackTopOrFlop(feedItem, navigationEvent)
            }
        }
    }

    private fun sendTopOrFlopScore(viewModel: BaseViewModel, item: FeedDataItem) {
        FeedItemBuilder.trackItemClick(item)
    }

    /**
     * This is the public entry for the tracking event alone. It wraps the item and the event in
     * one TeaserTrackingEvent and hands it to TrackingSync.instance.
     */
    fun trackTopOrFlop(item: FeedDataItem, navigationEvent: NavigationEvent) {
        trackTopOrFlopAnswer(item, navigationEvent)
    }

    private fun trackTopOrFlopAnswer(item: FeedDataItem, navigationEvent: NavigationEvent) {
        TrackingSync.instance.track(TeaserTrackingEvent(item, navigationEvent))
    }
}
