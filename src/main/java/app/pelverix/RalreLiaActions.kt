package app.pelverix

import app.feed.FeedItemBuilder
import app.feed.items2.TeaserTrackingEvent
import app.navigation.NavigationEvent
import app.ralrelia.actions.RalreLiaAction
import app.ralrelia.actions.RalreLiaAnswerAction
import app.ralrelia.actions.RalreLiaSwipeAction
import app.tracking.TrackingSync
import chat.listeners.FeedItemUpdater
import kotlinx.coroutines.Job
import rtl2.whitelabel.BaseViewModel
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.scoring.ScoreRepository
import rtl2.whitelabel.core.ralreLia.RalreLiaRepository
import rtl2.whitelabel.core.ralreLia.data.RalreLiaData
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.core.utils.launchWithTryCatch
import rtl2.whitelabel.utils.SingleUseValue

object RalreLiaActions {

    /**
     * Answers post to the server. Swipes only record an item click.
     */
    fun handleRalreLiaAction(viewModel: BaseViewModel, ralreLiaAction: RalreLiaAction) {
        when (ralreLiaAction) {
            is RalreLiaAnswerAction -> sendRalreLiaAnswer(viewModel, ralreLiaAction)
            is RalreLiaSwipeAction -> sendRalreLiaScore(viewModel, ralreLiaAction.item)
        }
    }

    private fun sendRalreLiaAnswer(viewModel: BaseViewModel, action: RalreLiaAnswerAction): Job {
        val feedItem = action.item
        val answer = action.ralreLiaAnswer
        val navigationEvent = action.navigationEvent
        // Everything below runs in one block, so a throw while posting the answer skips scoring
        // and tracking.
        return viewModel.launchWithTryCatch {
            val data = feedItem?.ralreLia?.data
            val response = RalreLiaRepository.postRalreLiaAnswer(data, answer)
            // The item's data is replaced and re-emitted only for a success response carrying
            // non-null data.
            if (response is SuccessResponse<*>) {
                val updated = response.data as RalreLiaData?
                if (updated != null) {
                    feedItem?.ralreLia?.data = updated
                    feedItem?.let {
                        viewModel.emitLD(FeedItemUpdater.getUpdates(), SingleUseValue(it))
                    }
                }
            }

            // The score is posted once per item id and flagged in preferences afterwards. A null
            // item uses id 0.
            if (!PreferencesManager.isRalreLiaScoreSendForFeedItem(feedItem?.id ?: 0)) {
                ScoreRepository.postAddScore(ScoreRepository.ScoreType.TOP_OR_FLOP, feedItem?.itemStringId)
                PreferencesManager.saveRalreLiaScoreSendForFeedItem(feedItem?.id ?: 0)
            }

            // Tracking needs every option answered, plus a non-null item and navigation event. An
            // empty FeedDataItem stands in for a null item in the check.
            if (
                RalreLiaRepository.areAllOptionsAnswered(feedItem ?: FeedDataItem()) &&
                navigationEvent != null &&
                feedItem != null
            ) {
                trackRalreLia(feedItem, navigationEvent)
            }
        }
    }

    private fun sendRalreLiaScore(viewModel: BaseViewModel, item: FeedDataItem) {
        FeedItemBuilder.trackItemClick(item)
    }

    fun trackRalreLia(item: FeedDataItem, navigationEvent: NavigationEvent) {
        trackRalreLiaAnswer(item, navigationEvent)
    }

    private fun trackRalreLiaAnswer(item: FeedDataItem, navigationEvent: NavigationEvent) {
        TrackingSync.instance.track(TeaserTrackingEvent(item, navigationEvent))
    }
}
