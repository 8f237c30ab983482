/*
 * Drives one swiper card. loadOptions publishes the options and whether a stored history exists.
 * recordSwipe adds each swipe to the history held in historyLiveData. handleSwipe then saves that
 * history and posts it to the server, merges the returned results, and notifies the feed and
 * user-action streams. It finishes by emitting the sorted results and posting score and tracking.
 * recordSwipe must run at least once before handleSwipe, because handleSwipe unwraps the history
 * with !!.
 */
package swiper

import androidx.lifecycle.MutableLiveData
import app.feed.items2.TeaserTrackingEvent
import app.navigation.NavigationEvent
import app.navigation.PageType
import app.navigation.ScreenName
import app.tracking.TrackingSync
import listing.CountdownViewModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.yuyakaido.android.cardstackview.SwipeDirection
import rtl2.whitelabel.AppController
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.feed.FeedRepository
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.Swiper
import rtl2.whitelabel.core.feed.data.innernewsitem.SwiperOption
import rtl2.whitelabel.core.interactive.InteractiveItemsMapper
import rtl2.whitelabel.core.interactive.actions.UserAction
import rtl2.whitelabel.core.scoring.ScoreRepository
import rtl2.whitelabel.core.swiper.SwiperRepository
import rtl2.whitelabel.core.swiper.db.SwiperCandidateModel
import rtl2.whitelabel.core.swiper.db.SwiperHistoryModel
import rtl2.whitelabel.core.utils.launchWithTryCatch
import rtl2.whitelabel.emitLD

class SwiperViewModel
	: CountdownViewModel() {

	// hasHistory is true only when a stored history model was found for the swiper.
	inner class SwiperOptions {
		var options: List<SwiperOption>? = null
		var hasHistory = false
	}

	val optionsLiveData = MutableLiveData<SwiperOptions>()
	private val historyLiveData = MutableLiveData<SwiperHistoryModel>()
	private val swiperRepository = SwiperRepository

	// Stays null until loadOptions finds a stored history or recordSwipe creates one.
	val currentHistory: SwiperHistoryModel?
		get() = historyLiveData.value

	private fun createOptionsAdapter(
		swiperHistoryModel: SwiperHistoryModel?,
		options: List<SwiperOption>
	): SwiperOptions {
		return SwiperOptions().apply {
			this.options = options
			hasHistory = swiperHistoryModel != null
		}
	}

	// Receives the swiper once handleSwipe has merged and sorted the server results.
	val resultsLiveData = MutableLiveData<Swiper>()

	fun loadOptions(feedDataItem: FeedDataItem) = launchWithTryCatch(this) {
		// If the feed item has no swiper, nothing is emitted and the observers keep their old
		// values.
		val swiper = feedDataItem.swiper ?: return@launchWithTryCatch
        // The history is looked up by the swiper's id; a found history is emitted before the
        // options.
        val existingHistory = swiperRepository.getHistoryModel(swiper.id)
        if (existingHistory != null) {
            historyLiveData.emitLD(existingHistory)
            optionsLiveData.emitLD(
                createOptionsAdapter(existingHistory, feedDataItem.swiper?.data?.options ?: mutableListOf())
            )
        } else {
            // With no stored history, historyLiveData is left untouched, and a missing option list
            // becomes an empty one.
            optionsLiveData.emitLD(
                SwiperOptions().also {
                    it.hasHistory = false
                    it.options = feedDataItem.swiper?.data?.options ?: mutableListOf()
                }
            )
        }
	}

    fun recordSwipe(candidateId: Int, direction: SwipeDirection, payload: FeedDataItem) {
        // Reuses the current history, or starts a new one keyed by the feed item id, using 0 when
        // that id is null.
        val newHistoryRecord = historyLiveData.value ?: SwiperHistoryModel().also {
            it.swiperId = payload.id ?: 0
        }
        newHistoryRecord.addSwiperCandidate(
            SwiperCandidateModel().also {
                it.candidateId = candidateId
                // Right maps to HOT and any other direction maps to NOT.
                it.userResponse = when (direction) {
                    SwipeDirection.Right -> {
                        SwiperHistoryModel.SwiperResult.HOT
                    }
                    else -> {
                        SwiperHistoryModel.SwiperResult.NOT
                    }
                }
            }
        )
        // Assigns value directly, which LiveData only allows on the main thread.
        historyLiveData.value = newHistoryRecord
    }

    fun handleSwipe(feedDataItem: FeedDataItem) = launchWithTryCatch(this) {
        var latest = historyLiveData.value ?: null
        // The history is saved locally before the result is posted, so it is stored even if the
        // post fails.
        latest?.let { swiperRepository.insertHistoryModel(it) }
        submitResult(feedDataItem)
        updateInteractiveItems(latest!!, feedDataItem)
        feedDataItem.id?.let { feedItemId ->
            FeedRepository.feedItemUpdateBS.also {
                // The user response action is attached before the item is pushed to
                // feedItemUpdateBS, so subscribers see the updated item.
                latest?.let { feedDataItem.addUserResponseAction(it) }
                it.onNext(feedDataItem)
            }

            latest?.let { nonNullModel ->
                AppController.userActionBus.onNext(
                    UserAction(nonNullModel, feedItemId)
                )
            }
        }
        // Sorting runs after submitResult, so it orders the merged server data.
        InteractiveItemsMapper.sortSwiperResults(feedDataItem.swiper)
        feedDataItem.swiper?.let { nonNullSwiper ->
            resultsLiveData.emitLD(nonNullSwiper)
        }

        postScoreAndAnalytics(feedDataItem)
    }

    private suspend fun submitResult(item: FeedDataItem?) {
        val bodyElement = JsonObject()

        // Need to be sure we have swiper id for swiper in feed item to post.
        val swiper = item?.swiper
        // Example: a swiper with id 0 in feed item 42 is posted with feedItemId 42; if the item id
        // is null, the id stays 0.
        if (swiper != null && swiper.id == 0) {
            swiper.id = item?.id ?: 0
        }

        bodyElement.addProperty("feedItemId", swiper?.id)

        val arrayOfOptions = JsonArray()
        // Example: candidate 7 answered HOT and candidate 9 answered NOT give
        // [{"id":7,"side":"right"},{"id":9,"side":"left"}].
        historyLiveData.value?.candidatesList?.forEach {
            val singleOption = JsonObject()
            singleOption.addProperty("id", it.candidateId)
            singleOption.addProperty(
                "side",
                when (it.userResponse) {
                    SwiperHistoryModel.SwiperResult.HOT -> {
                        "right"
                    }
                    else -> {
                        "left"
                    }
                }
            )
            arrayOfOptions.add(singleOption)
        }
        bodyElement.add("options", arrayOfOptions)


        // Only a SuccessResponse that carries data is merged into the swiper; any other response
        // is ignored, and the swiper keeps its local state.
        when (val swiperResultResponse = FeedRepository.postSwiperResult(bodyElement)) {
            is SuccessResponse -> {
                swiperResultResponse.data?.let { data ->
                    swiper?.mergeResults(data)
                }
            }
            else -> {
            }
        }
    }

    private fun updateInteractiveItems(
        latest: SwiperHistoryModel,
        item: FeedDataItem
    ) {
        InteractiveItemsMapper.setDataSource(
            latest,
            item
        )
    }

    // Runs last in handleSwipe: it adds swiper score for the feed item and tracks a teaser event
    // for the news swiper page.
    private fun postScoreAndAnalytics(feedDataItem: FeedDataItem) {
        ScoreRepository.postAddScore(
            ScoreRepository.ScoreType.SWIPER,
            feedDataItem.id.toString()
        )

        TrackingSync.instance.track(TeaserTrackingEvent(
            trackParamsProvider = feedDataItem,
            navigationEvent = NavigationEvent(
                activityType = ScreenName.MAIN,
                fragmentType = PageType.NEWS_SWIPER
            )
        ))
    }
}
