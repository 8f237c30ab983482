/*
 * Exposes the episode check-in requests (a count, a paged list and a check-in post) through a
 * Retrofit interface. Each suspend method builds a Call on the endpoint proxy, passes it to
 * mapToGenericResponse and returns the resulting GenericResponse. The proxy is created on first
 * use, so no setup call is needed before calling these methods.
 */
package rtl2.whitelabel.core.chat.net

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rtl2.whitelabel.core.BaseService
import rtl2.whitelabel.core.chat.data.CheckedInUser
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.createService
import rtl2.whitelabel.core.utils.mapToGenericResponse

object ChatService : BaseService() {
    /**
     * Built lazily on first access by createService from the interface class and a fixed base URL,
     * then reused by every request.
     */
    private val checkinEndpoints: CheckinEndpoints by lazy {
        createService(CheckinEndpoints::class.java, "https://checkins.example")
    }

    /**
     * Every field has a default, so CheckedInUsers() yields an empty list and zero offset, limit
     * and count.
     */
    data class CheckedInUsers(
        val list: List<CheckedInUser> = arrayListOf(),
        val offset: Int = 0,
        val limit: Int = 0,
        val count: Int = 0
    )

    data class CheckedInUsersCount(
        val count: Int,
    )

    interface CheckinEndpoints {
        @GET("/count")
        fun getEpisodeCheckinsCount(
            @Query("episodeID") episodeId: String,
        ): Call<CheckedInUsersCount>

        /**
         * Offset and limit go out as query parameters, so a caller pages by raising offset by
         * limit on each call, e.g. 0, 100, 200.
         */
        @GET("/list")
        fun getEpisodeCheckins(
            @Query("episodeID") episodeId: String,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
        ): Call<CheckedInUsers>

        /**
         * The episode, uid and token are all sent as query parameters of the POST, with no request
         * body.
         */
        @POST("/checkin")
        fun postCheckin(
            @Query("episodeID") episodeId: String,
            @Query("uid") uid: String,
            @Query("token") token: String
        ): Call<CheckedInUser>
    }

    suspend fun getCheckinsCountForEpisode(episodeId: String): GenericResponse<CheckedInUsersCount> {
        return mapToGenericResponse(checkinEndpoints.getEpisodeCheckinsCount(episodeId))
    }

    suspend fun getCheckinsForEpisode(
        episodeId: String,
        offset: Int,
        limit: Int
    ): GenericResponse<CheckedInUsers> {
        return mapToGenericResponse(checkinEndpoints.getEpisodeCheckins(episodeId, offset, limit))
    }

    suspend fun postCheckinForEpisode(
        episodeId: String,
        uid: String,
        token: String
    ): GenericResponse<CheckedInUser> {
        return mapToGenericResponse(checkinEndpoints.postCheckin(episodeId, uid, token))
    }

    const val DEFAULT_LIMIT = 100
}
