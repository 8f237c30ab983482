/*
 * Exposes feed operations to callers and delegates each network call to FeedService. Feed pages,
 * whether fetched by page number and person or by URL, pass through mapFeedResponse, which runs
 * reactions and user answers over successful data. Poll votes are wrapped in a JSON body here,
 * while the other posts hand their arguments through unchanged. feedItemUpdateBS is an Rx subject
 * that carries updated feed items to subscribers.
 */
package rtl2.whitelabel.core.feed

import com.google.gson.JsonObject
import io.reactivex.subjects.BehaviorSubject
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.feed.data.DirectionType
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.FeedReactionsModel
import rtl2.whitelabel.core.feed.data.FeedResponseModel
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.core.feed.data.innernewsitem.PollApiResults
import rtl2.whitelabel.core.feed.data.innernewsitem.SwingOMeterResult
import rtl2.whitelabel.core.feed.data.innernewsitem.SwiperApiResults
import rtl2.whitelabel.core.feed.data.innernewsitem.SwiperResult
import rtl2.whitelabel.core.feed.net.FeedService

object FeedRepository : IFeedRepository {

    suspend fun getFeed(page: Int, person: String? = null): GenericResponse<FeedResponseModel> {
        val response = FeedService.getFeed(page, person)
        return mapFeedResponse(response)
    }

    suspend fun getFeedEntry(feedId: String, customFeedUrl : String?)
            : GenericResponse<FeedDataItem> = FeedService.getFeedEntry(feedId, customFeedUrl)

    suspend fun getPeople(): GenericResponse<List<Person>> = FeedService.getPeople()

    /**
     * On success with entries, the entries are copied into a FeedResponseModel and run through
     * mapReactionsAndUserAnswers. The mapping's return value is discarded, and the original
     * response is returned in every case.
     */
    suspend fun getPersonFeed(slug: String): GenericResponse<Person> {
        return with(FeedService.getPerson(slug)) {
            if (this is SuccessResponse) this.data?.let {
                val entries = it.newsFeedEntries
                if (entries != null) {
                    val feedResponseModel = FeedResponseModel(entries.toMutableList())
                    FeedFunctions.mapReactionsAndUserAnswers(feedResponseModel)
                }
            }
            this
        }
    }

    suspend fun getFeed(url: String): GenericResponse<FeedResponseModel> {
        val response = FeedService.getFeed(url)
        return mapFeedResponse(response)
    }

    suspend fun getPollResults(ids: List<Int>): GenericResponse<List<PollApiResults>> =
        FeedService.getPollResults(ids)

    suspend fun getReactionsForIds(ids: List<Int>): GenericResponse<List<FeedReactionsModel>> =
        FeedService.getReactionsForIds(ids)

    suspend fun getSwingOMeterResults(ids: List<Int>): GenericResponse<List<SwingOMeterResult>> =
        FeedService.getSwingOMeterResults(ids)

    suspend fun getSwiperResults(ids: List<Int>): GenericResponse<List<SwiperApiResults>> =
        FeedService.getSwiperResults(ids)

    /**
     * Passes the configured feed URLs on to FeedService.
     */
    override fun initFeed(feedURLs: IFeedURLs) {
        FeedService.init(feedURLs)
    }

    /**
     * The body has keys feedItemId and optionId; Gson writes JSON null when feedDataItemId is
     * null.
     */
    suspend fun postPollResult(feedDataItemId: Int?, optionId: Int): GenericResponse<PollApiResults> {
        with(JsonObject()) {
            addProperty("feedItemId", feedDataItemId)
            addProperty("optionId", optionId)
            return FeedService.postPollResult(this)
        }
    }

    suspend fun postReactionsVote(
        feedItemId: Int,
        reactionId: Int,
        @DirectionType direction: String
    ): GenericResponse<List<FeedReactionsModel>> =
        FeedService.postReactionsVote(feedItemId, reactionId, direction)

    suspend fun postSwiperResult(data: JsonObject): GenericResponse<List<SwiperResult>> =
        FeedService.postSwiperResult(data)

    /**
     * Only a success with non-null data is replaced, by a new SuccessResponse wrapping the mapped
     * model. A success with null data or any error response is returned as it came in.
     */
    private suspend fun mapFeedResponse(
        response: GenericResponse<FeedResponseModel>
    ): GenericResponse<FeedResponseModel> {
        return if (response is SuccessResponse) {
            val data = response.data
            if (data != null) {
                return SuccessResponse(
                    FeedFunctions.mapReactionsAndUserAnswers(data)
                )
            }
            response
        } else response
    }

    /**
     * A BehaviorSubject replays the most recent item pushed into it to each new subscriber, then
     * forwards later items.
     */
    val feedItemUpdateBS: BehaviorSubject<FeedDataItem> = BehaviorSubject.create<FeedDataItem>()

}
