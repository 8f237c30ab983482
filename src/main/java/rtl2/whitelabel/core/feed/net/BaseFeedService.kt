package rtl2.whitelabel.core.feed.net

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url
import rtl2.whitelabel.core.BaseService
import rtl2.whitelabel.core.CoreController
import rtl2.whitelabel.core.common.AppError
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.createService
import rtl2.whitelabel.core.feed.IFeedURLs
import rtl2.whitelabel.core.feed.data.DirectionType
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.FeedReactionsModel
import rtl2.whitelabel.core.feed.data.FeedResponseModel
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.core.feed.data.innernewsitem.PollApiResults
import rtl2.whitelabel.core.feed.data.innernewsitem.SwingOMeterResult
import rtl2.whitelabel.core.feed.data.innernewsitem.SwiperApiResults
import rtl2.whitelabel.core.feed.data.innernewsitem.SwiperResult
import rtl2.whitelabel.core.utils.isNotNullOrEmpty
import rtl2.whitelabel.core.utils.mapToGenericResponse

abstract class BaseFeedService : BaseService() {
    companion object {
        /**
         * Page size sent as per_page on every paged feed request built by getFeed.
         */
        const val ITEMS_PER_PAGE = 20
    }

    interface FeedServiceEndpoints {
        @GET
        fun getNewsFeed(@Url url: String): Call<FeedResponseModel>

        @GET
        fun getFeedEntry(@Url url: String): Call<FeedDataItem>
        @GET
        fun getPeople(@Url url: String): Call<List<Person>>

        @GET
        fun getPersonFeed(@Url url: String): Call<Person>
    }

    protected interface SwingOMeterServicesEndpoints {
        /**
         * ids is a comma-separated list without brackets, for example "12,34,56", produced by
         * generateIdsString.
         */
        @GET("/wa-status/{ids}")
        fun getSwingOMeterResults(@Path("ids") ids: String): Call<List<SwingOMeterResult>>
    }

    protected interface SocialServicesEndpoints {
        /**
         * Despite the singular path name, several ids can be sent at once as a comma-separated
         * list.
         */
        @GET("/emotes/{id}")
        fun getReactionsForIds(@Path("id") ids: String): Call<List<FeedReactionsModel>>

        @POST("/emote")
        fun postReactionsVote(@Body data: JsonObject): Call<List<FeedReactionsModel>>

        @GET("/poll/{ids}")
        fun getPollResults(@Path("ids") ids: String): Call<List<PollApiResults>>

        @POST("/poll")
        fun postPollResult(@Body data: JsonObject): Call<PollApiResults>

        @GET("/swipes/{ids}")
        fun getSwiperResults(@Path("ids") ids: String): Call<List<SwiperApiResults>>

        @POST("/swipe")
        fun postSwiperResult(@Body data: JsonObject): Call<List<SwiperResult>>
    }

    /**
     * Base URL used for the feed, can be nullable in some cases.
     */
    protected var feedUrl: String? = null

    protected var feedFilterSpecificUrl: String? = null

    protected var feedFilterUrl: String? = null

    /**
     * Created on first use, so the shared endpoints are not needed until a feed call is made.
     */
    private val feedServiceEndpoints: FeedServiceEndpoints by lazy {
        CoreController.getFeedServiceEndpoints()
    }

    /**
     * Built lazily against its own host, separate from the feed endpoints.
     */
    private val socialServiceEndpoints: SocialServicesEndpoints by lazy {
        createService(SocialServicesEndpoints::class.java, "https://reactions-api.example")
    }

    private val swingOMeterServicesEndpoints: SwingOMeterServicesEndpoints by lazy {
        createService(SwingOMeterServicesEndpoints::class.java, "https://votes-api.example")
    }

    /**
     * Initializes the service with the given feed URLs.
     */
    fun init(feedURLs: IFeedURLs) {
        this.feedUrl = feedURLs.feedUrl
        // A null or empty filter URL leaves the previous value in place, unlike feedUrl, which is
        // always overwritten.
        feedURLs.feedFilterUrl?.let {
            if (it.isNotNullOrEmpty()) {
                feedFilterUrl = it
            }
        }
        feedURLs.feedFilterSpecificUrl?.let {
            if (it.isNotNullOrEmpty()) {
                feedFilterSpecificUrl = it
            }
        }
    }

    /**
     * Returns a boolean indicating if the service have a [feedUrl] set.
     */
    fun areUrlsSet(): Boolean = feedUrl.isNullOrEmpty().not()

    suspend fun getFeedEntry(id: String, customFeedUrl: String? = null): GenericResponse<FeedDataItem> {
        // The custom URL wins only when it is non-null and non-empty; otherwise the configured
        // feedUrl is used.
        customFeedUrl.isNotNullOrEmpty().let {
            val url = if (it) customFeedUrl else feedUrl
            return feedServiceEndpoints
                    .getFeedEntry("$url/entry/$id")
                    .mapToGenericResponse()
        }
    }

    /**
     * Calls the news feed endpoint to load the nextPage news feed.
     *
     * The response is well formatted instead of raw data. The errors are encapsulated on a proper formatted [AppError].
     *
     * @param page the page of news to retrieve
     * @param person the identifier of the person to retrieve feed for.
     *
     * @return a [GenericResponse] object with a [FeedResponseModel] or an error description.
     */
    suspend fun getFeed(page: Int, person: String?): GenericResponse<FeedResponseModel> {
        // The page parameters are joined with "&" when the feed URL already has a query, and with
        // "?" otherwise.
        val contains = feedUrl?.contains("?") ?: false
        var url = feedUrl + "?"
        url = if (contains) "$feedUrl&" else url
        url += "page=$page&per_page=$ITEMS_PER_PAGE"
        // The person filter is only added when a person is given, after the paging parameters.
        url = if (person != null) "$url&person=$person" else url
        return feedServiceEndpoints.getNewsFeed(url).mapToGenericResponse()
    }

    /**
     * The URL is used exactly as given, with no paging parameters added.
     */
    suspend fun getFeed(url: String): GenericResponse<FeedResponseModel> {
        return feedServiceEndpoints.getNewsFeed(url).mapToGenericResponse()
    }

    suspend fun getPeople(): GenericResponse<List<Person>> {
        // The filter URL takes precedence over feedUrl; when neither is set an AppError is
        // returned without any request.
        return when {
            feedFilterUrl != null -> feedServiceEndpoints
                    .getPeople(feedFilterUrl!!)
                    .mapToGenericResponse()

            feedUrl != null -> feedServiceEndpoints
                    .getPeople(feedUrl!!)
                    .mapToGenericResponse()

            else -> AppError()
        }
    }

    suspend fun getPerson(slug: String): GenericResponse<Person> {
        // The slug is appended directly with no separator, so feedFilterSpecificUrl has to end
        // where the slug begins.
        return feedServiceEndpoints
                .getPersonFeed(feedFilterSpecificUrl + slug)
                .mapToGenericResponse()
    }

    /**
     * Helper function to generate a [String] based on a list of [Int] elements, format:
     *
     * 12345,891011,13,14
     *
     */
    private fun generateIdsString(ids: List<Int>) = CoreController.gsonInstance.toJson(ids).run { substring(1, length - 1) }

    /**
     * Requests to obtain the social interaction results for a list of identifiers.
     *
     * The response is well formatted instead of raw data. The errors are encapsulated on a proper formatted [AppError].
     *
     * @param ids the identifier to obtain the results from
     *
     * @return a [GenericResponse] object with a [List] object or an error description.
     */
    suspend fun getReactionsForIds(ids: List<Int>): GenericResponse<List<FeedReactionsModel>> = socialServiceEndpoints
            .getReactionsForIds(generateIdsString(ids))
            .mapToGenericResponse()

    /**
     * Requests to set the user vote and obtain the social interaction results for the post identifier provided.
     *
     * The response is well formatted instead of raw data. The errors are encapsulated on a proper formatted [AppError].
     *
     * @param feedItemId the identifier of the post to vote
     * @param reactionId the identifier of the reaction
     * @param direction the direction of the vote, see [DirectionType]
     *
     * @return a [GenericResponse] object with a [List] object or an error description.
     */
    suspend fun postReactionsVote(feedItemId: Int, reactionId: Int, @DirectionType direction: String): GenericResponse<List<FeedReactionsModel>> {
        // The body sends the post id as "id", the reaction id as "emote" and the vote direction as
        // "direction".
        val body = JsonObject().apply {
            addProperty("id", feedItemId)
            addProperty("emote", reactionId)
            addProperty("direction", direction)
        }

        return socialServiceEndpoints
                .postReactionsVote(body)
                .mapToGenericResponse()
    }

    /**
     * Requests to obtain the social interaction poll results for a list of identifiers.
     *
     * Then response is well formatted instead raw data, error are encapsulated on a proper formatted [AppError]
     *
     * @param ids the identifier to obtain the results from
     *
     * @return a [GenericResponse] object with a [List] object or an error description.
     */
    suspend fun getPollResults(ids: List<Int>): GenericResponse<List<PollApiResults>> = socialServiceEndpoints
            .getPollResults(generateIdsString(ids))
            .mapToGenericResponse()

    /**
     * Requests to set the user vote and obtain the social interaction poll results for the post identifier provided.
     *
     * The response is well formatted instead of raw data. The errors are encapsulated on a proper formatted [AppError].
     *
     * @param data the body with the data to vote in the poll and obtain the poll results
     *
     * @return a [GenericResponse] object with a [PollApiResults] object or an error description.
     */
    suspend fun postPollResult(data: JsonObject): GenericResponse<PollApiResults> = socialServiceEndpoints
            .postPollResult(data)
            .mapToGenericResponse()

    /**
     * Requests to obtain the social interaction results for a list of identifiers.
     *
     * The response is well formatted instead of raw data. The errors are encapsulated on a proper formatted [AppError].
     *
     * @param ids the identifier to obtain the results from
     *
     * @return a [GenericResponse] object with a [List] object or an error description.
     */
    suspend fun getSwiperResults(ids: List<Int>): GenericResponse<List<SwiperApiResults>> = socialServiceEndpoints
            .getSwiperResults(generateIdsString(ids))
            .mapToGenericResponse()

    /**
     * Requests to set the user vote and obtain the social interaction results for the post identifier provided.
     *
     * The response is well formatted instead of raw data. The errors are encapsulated on a proper formatted [AppError].
     *
     * @param data the body with the data of the swipe
     *
     * @return a [GenericResponse] object with a [List] of [SwiperResult] objects or an error description.
     */
    suspend fun postSwiperResult(data: JsonObject): GenericResponse<List<SwiperResult>> = socialServiceEndpoints
            .postSwiperResult(data)
            .mapToGenericResponse()

    /**
     * Requests to obtain the swing-o-meter results for a list of ids.
     *
     * Then response is well formatted instead raw data, error are encapsulated on a proper formatted [AppError]
     *
     * @param ids the identifiers to obtain the results from
     *
     * @return a [GenericResponse] object with a [List] object or an error description.
     */
    suspend fun getSwingOMeterResults(ids: List<Int>): GenericResponse<List<SwingOMeterResult>> {
        // generateIdsString serialises the list with Gson and strips the brackets, so [12, 34]
        // becomes "12,34" and an empty list becomes "".
        return swingOMeterServicesEndpoints
                .getSwingOMeterResults(generateIdsString(ids))
                .mapToGenericResponse()
    }
}
