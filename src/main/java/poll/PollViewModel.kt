/*
 * Drives a poll screen: loadHistory publishes a stored PollHistoryModel through historyLiveData,
 * and submitPollResult posts the chosen option index and reports the outcome through
 * resultLiveData. After a successful post, the returned results are merged into the item's poll.
 * The history model is stored and bound to the item through InteractiveItemsMapper. When the item
 * id and the results are both non-null, the item and a PollUserAction are also pushed to the feed
 * update stream and the user action bus.
 */
package poll

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rtl2.whitelabel.AppController
import rtl2.whitelabel.core.common.ErrorResponse
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.feed.FeedRepository
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.interactive.InteractiveItemsMapper
import rtl2.whitelabel.core.interactive.actions.PollUserAction
import rtl2.whitelabel.core.poll.PollRepository
import rtl2.whitelabel.core.poll.db.PollHistoryModel
import rtl2.whitelabel.core.utils.launchWithTryCatch
import rtl2.whitelabel.emitLD
import listing.CountdownViewModel

class PollViewModel : CountdownViewModel() {

    val resultLiveData = MutableLiveData<Boolean>()
    val historyLiveData = MutableLiveData<PollHistoryModel>()
    private val pollRepository = PollRepository

    private fun bindDataSource(historyModel: PollHistoryModel, feedDataItem: FeedDataItem) {
        InteractiveItemsMapper.setDataSource(historyModel, feedDataItem)
    }

    fun loadHistory(historyId: Int) = launchWithTryCatch(this) {
        val model = pollRepository.getHistoryModel(historyId)
        // LiveData.value may only be set on the main thread, so the code switches to the Main
        // dispatcher before publishing the model.
        withContext(Dispatchers.Main) {
            historyLiveData.value = model
        }
    }

    fun submitPollResult(
        historyModel: PollHistoryModel,
        feedDataItem: FeedDataItem,
        optionIndex: Int
    ) = launchWithTryCatch(this) {
        val response = FeedRepository.postPollResult(feedDataItem.id, optionIndex)

        if (response is SuccessResponse) {
            feedDataItem.poll?.mergeResults(response.data)
            pollRepository.insertHistoryModel(historyModel)
            bindDataSource(historyModel, feedDataItem)
            val id = feedDataItem.id
            if (id != null) {
                val results = response.data
                if (results != null) {
                    feedDataItem.addUserResponseAction(historyModel)
                    FeedRepository.feedItemUpdateBS.onNext(feedDataItem)
                    AppController.userActionBus.onNext(PollUserAction(historyModel, id, results))
                }
            }
            // True is emitted after any success response, even when a null id or null results
            // skipped the stream notifications above.
            emitLD(resultLiveData, true)
        } else if (response is ErrorResponse) {
            emitLD(resultLiveData, false)
        }
    }
}
