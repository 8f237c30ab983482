/*
 * Loads, submits and republishes a user's ranking for one feed item, exposing the outcome through
 * LiveData for a screen to observe. loadSingleRanking and saveRankings both raise loadingLiveData,
 * call the ranking repository and hand the response to handleResponse. On success, handleResponse
 * reads the stored model, emits the result and writes it into the feed item. If a stored model
 * exists, it is also pushed to the feed update and user action buses. saveRankings additionally
 * posts a score and a tracking event when its post succeeds.
 */
package app.ranking

import androidx.lifecycle.MutableLiveData
import listing.CountdownViewModel
import app.feed.items.PlaceItemData
import app.feed.items2.TeaserTrackingEvent
import app.navigation.NavigationEvent
import app.navigation.PageType
import app.navigation.ScreenName
import app.tracking.TrackingSync
import app.util.log.AppLog
import app.util.log.AppUtils
import kotlinx.coroutines.Job
import rtl2.whitelabel.AppController
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.feed.FeedRepository
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.interactive.InteractiveItemsMapper
import rtl2.whitelabel.core.interactive.actions.UserAction
import rtl2.whitelabel.core.ranking.RankingRepository
import rtl2.whitelabel.core.ranking.data.RankingModel
import rtl2.whitelabel.core.ranking.data.RankingResult
import rtl2.whitelabel.core.scoring.ScoreRepository
import rtl2.whitelabel.core.utils.launchWithTryCatch
import rtl2.whitelabel.emitLD
import rtl2.whitelabel.handleError

class RankingViewModel : CountdownViewModel() {
    val resultLiveData: MutableLiveData<RankingResult?> = AppUtils.newLiveData<RankingResult?>()
    val modelLiveData: MutableLiveData<RankingModel?> = AppUtils.newLiveData<RankingModel?>()
    val loadingLiveData: MutableLiveData<Boolean?> = AppUtils.newLiveData<Boolean?>()
    val dbModelLiveData: MutableLiveData<RankingModel?> = AppUtils.newLiveData<RankingModel?>()
    var listener: RankingFragment.FragmentMode? = null

    /**
     * Values are posted rather than set, so observers see the nulls on a later main-thread pass;
     * loadingLiveData is left as it was.
     */
    fun reset() {
        modelLiveData.postValue(null)
        resultLiveData.postValue(null)
        dbModelLiveData.postValue(null)
        listener = null
    }

    fun isLoading(): Boolean {
        // An unset or null flag counts as not loading.
        return loadingLiveData.value ?: false
    }

    fun loadRankingFromDb(payload: FeedDataItem): Job {
        return launchWithTryCatch {
            // Without an id nothing is loaded and modelLiveData keeps its previous value.
            val modelId = payload.id ?: return@launchWithTryCatch
            val response = RankingRepository.getRankingDBData(modelId)

            emitLD(modelLiveData, response)
        }
    }

    fun loadSingleRanking(payload: FeedDataItem): Job {
        return launchWithTryCatch {
            emitLD(loadingLiveData, true)

            // A missing id is sent as 0 rather than skipping the request, unlike
            // loadRankingFromDb.
            val response = RankingRepository.getSingleRanking(payload.id ?: 0)
            handleResponse(payload, response)

            emitLD(loadingLiveData, false)
            return@launchWithTryCatch
        }
    }

    private suspend fun handleResponse(item: FeedDataItem, response: GenericResponse<*>) {
        // Any non-success response clears the result before the shared error handling runs. A
        // success carrying null data returns early in saveRankingResult, so resultLiveData keeps
        // its old value.
        if (response is SuccessResponse<*>) {
            saveRankingResult(response.data as RankingResult?, item)
        } else {
            emitLD(resultLiveData, null)
            handleError()
        }
    }

    private suspend fun fetchRankingModel(item: FeedDataItem): RankingModel? {
        val modelId = item.id ?: 0

        val model = RankingRepository.getRankingDBData(modelId)
        emitLD(dbModelLiveData, model)
        return model
    }

    private suspend fun saveRankingResult(response: RankingResult?, item: FeedDataItem) {
        if (response == null) return

        val dbModel = fetchRankingModel(item)

        emitLD(resultLiveData, response)

        // The result is stored in the item only when every nested level is present; otherwise the
        // assignment is skipped silently.
        item.ranking?.data?.result = response

        dbModel?.let { publishModel(it, item) }
    }

    private fun publishModel(dbModel: RankingModel, item: FeedDataItem) {
        InteractiveItemsMapper.setDataSource(dbModel, data = item)
        // The user response action is added to the item before it is emitted, so feed subscribers
        // receive the updated item.
        FeedRepository.feedItemUpdateBS.onNext(item.also { it.addUserResponseAction(dbModel) })
        AppController.userActionBus.onNext(UserAction(dbModel, refId = item.id ?: 0))
    }


    private fun scoreAndPublish(modelId: Int, item: FeedDataItem) {
        ScoreRepository.postAddScore(ScoreRepository.ScoreType.RANKING, modelId.toString())
        TrackingSync.instance.track(TeaserTrackingEvent(item, NavigationEvent(ScreenName.MAIN, PageType.RANKING)))
    }

    fun saveRankings(payload: FeedDataItem, listOfPlaces: List<RecyclerItem>): Job {
        return launchWithTryCatch {
            emitLD(loadingLiveData, true)

            val selected = ArrayList<Int>()
            val modelId = payload.id ?: 0

            // Only PlaceItemData entries count, and list order is the submitted ranking order. For
            // example, places with option ids 7, 3 and 5 post [7, 3, 5], and a place without an
            // option contributes 0.
            listOfPlaces.forEach {
                val item = it.data as? PlaceItemData ?: return@forEach

                AppLog.debug("RANKING ORDER ON SAVE: ${item.option?.id ?: 0}")

                selected.add(item.option?.id ?: 0)
            }

            val ret = RankingRepository.postRankingResults(modelId, selected)

            handleResponse(payload, ret)
            // Scoring and tracking happen only on a successful post, after handleResponse has
            // already published the result.
            if (ret is SuccessResponse<*>) scoreAndPublish(modelId, payload)

            emitLD(loadingLiveData, false)
            return@launchWithTryCatch
        }
    }

}
