/*
 * Wraps the scoring HTTP API: a lazily built Retrofit client fetches the leaderboard and posts
 * score events, and each reply goes through mapToGenericResponse. Both calls send the app name
 * from featuresConfig. Posting also reads the device id and the cached selected team at call time.
 */
package rtl2.whitelabel.core.scoring.net

import com.google.gson.JsonObject
import java.util.Locale
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rtl2.whitelabel.core.Cache
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.createService
import rtl2.whitelabel.core.featuresConfig
import rtl2.whitelabel.core.scoring.ScoreRepository
import rtl2.whitelabel.core.scoring.data.GetUserScoresResponse
import rtl2.whitelabel.core.scoring.data.ScoreResponse
import rtl2.whitelabel.core.utils.DeviceUtils
import rtl2.whitelabel.core.utils.mapToGenericResponse

object ScoreService {
    /**
     * Built on first use, so the client is created only when a scoring call runs.
     */
    private val scoreEndpoints: ScoringEndpoints by lazy {
        createService(ScoringEndpoints::class.java, "https://api.example/score/")
    }

    suspend fun getScores(uid: String, token: String): GenericResponse<GetUserScoresResponse>? =
        scoreEndpoints.getScores(uid, token, featuresConfig.appName).mapToGenericResponse()

    suspend fun postScore(
        scoreType: ScoreRepository.ScoreType,
        uid: String,
        token: String,
        hash: String?,
        id: String?
    ): GenericResponse<ScoreResponse>? {
        val bodyJson = JsonObject().apply {
            // Lowercasing with a fixed English locale keeps the type value the same whatever the
            // device locale is.
            addProperty("type", scoreType.name.lowercase(Locale.ENGLISH))
            addProperty("uid", uid)
            addProperty("token", token)
            addProperty("app", featuresConfig.appName)
            // The optional id and device_hash fields are left out entirely when null rather than
            // sent as JSON null.
            id?.let {
                addProperty("id", id)
            }
            addProperty("device_id", DeviceUtils.secureId)
            hash?.let {
                addProperty("device_hash", it)
            }
            val teamId = Cache.selectedTeamId
            // A team id of -1 is skipped, so team_id is sent only for other values.
            if (teamId != -1) {
                addProperty("team_id", teamId)
            }
        }

        return scoreEndpoints.postScore(bodyJson).mapToGenericResponse()
    }

    interface ScoringEndpoints {
        /** Returns the score list of users. */
        @GET("list")
        fun getScores(
            @Query("uid") uid: String,
            @Query("token") token: String,
            @Query("app") appName: String
        ): Call<GetUserScoresResponse>

        /** Posts a score event described by [data]. */
        @POST("add")
        fun postScore(
            @Body data: JsonObject
        ): Call<ScoreResponse>
    }
}
