/*
 * Exposes the voting HTTP API as suspend functions on a singleton, each building a Retrofit call
 * and passing it through mapToGenericResponse. Two lazily created Retrofit services share one base
 * URL: one reads the voting list from a caller-set feed URL, the other posts votes and fetches
 * status. Call init with a feed URL before getVotingList, or that call returns an ErrorResponse.
 */
package rtl2.whitelabel.core.voting.net

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

import rtl2.whitelabel.core.common.ErrorResponse
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.createService
import rtl2.whitelabel.core.utils.DeviceUtils
import rtl2.whitelabel.core.utils.mapToGenericResponse
import rtl2.whitelabel.core.voting.data.Votes
import rtl2.whitelabel.core.voting.data.VotesPairsBody
import rtl2.whitelabel.core.voting.data.VotingModel

object VotingService {

    private const val QUERY_KEY_SESSION = "session"
    private const val QUERY_KEY_UID = "uid"

    /**
     * The paths here are relative, so they resolve against the base URL given to serviceEndpoints.
     */
    interface Endpoints {
        @GET("status")
        fun getVoteStatus(
            @Query(QUERY_KEY_SESSION) sessionId: Long,
            @Query(QUERY_KEY_UID) androidDeviceId: String
        ): Call<VotingModel>

        @POST("action")
        fun postVotes(
            @Body option: Votes
        ): Call<Boolean>

        @POST("action/pairs")
        fun postVotesPaired(
            @Body votes: VotesPairsBody
        ): Call<Boolean>

        @POST("bonus")
        fun postVotingBonus(
            @Body option: Votes
        ): Call<VotingModel>
    }

    interface RetrieveEndpoints {
        @GET
        fun getVotingList(
            @Url url: String
        ): Call<MutableList<VotingModel>>
    }

    // The feed is requested by its full URL, so the base URL here is only a placeholder for Retrofit
    private val retrieveEndpoints: RetrieveEndpoints by lazy {
        createService(
            RetrieveEndpoints::class.java,
            "https://voting-api.example/vote/"
        )
    }

    /**
     * Because this is lazy, createService runs only when the first vote or status call is made.
     */
    private val serviceEndpoints by lazy {
        createService(
            Endpoints::class.java,
            "https://voting-api.example/vote/"
        )
    }

    var feedUrl: String? = null

    /**
     * The value is kept until the next init call replaces it, and apply returns the object so
     * calls can be chained.
     */
    fun init(feedUrl: String?) = apply {
        this.feedUrl = feedUrl
    }

    suspend fun getVotingList(): GenericResponse<MutableList<VotingModel>> {
        // When feedUrl is null, the elvis return gives an ErrorResponse and no request is built.
        return retrieveEndpoints.getVotingList(feedUrl ?: return ErrorResponse()).mapToGenericResponse()
    }

    suspend fun postVote(
        vote: Votes
    ) = serviceEndpoints.postVotes(vote).mapToGenericResponse()

    /**
     * The uid query is filled from DeviceUtils.getSecureId(), so callers pass only the session id.
     */
    suspend fun getVoteStatus(
        sessionId: Long
    ) = serviceEndpoints.getVoteStatus(
        sessionId, DeviceUtils.getSecureId()
    ).mapToGenericResponse()

    suspend fun postVoteBonus(
        vote: Votes
    ) = serviceEndpoints.postVotingBonus(vote).mapToGenericResponse()

    suspend fun postPairedVotes(
        votesPairsBody: VotesPairsBody
    ) = serviceEndpoints.postVotesPaired(votesPairsBody).mapToGenericResponse()
}
