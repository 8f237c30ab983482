/*
 * Retrofit calls for rankings against a fixed base URL, with endpoint paths taken from
 * APIConstants. getRanking fetches the overall order for one feed item, and postRanking builds the
 * JSON body by hand and posts it. Both map the Retrofit call to a GenericResponse.
 */
package rtl2.whitelabel.core.ranking.net

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import rtl2.whitelabel.core.APIConstants
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.createService
import rtl2.whitelabel.core.ranking.data.RankingResult
import rtl2.whitelabel.core.utils.mapToGenericResponse

internal object RankingService {

    private val service: Endpoints by lazy { createService(Endpoints::class.java, "https://social-interaction.example") }

    suspend fun getRanking(feedItemId: Int): GenericResponse<RankingResult> =
        service.getRanking(feedItemId).mapToGenericResponse()

    /**
     * Sends the user's order of the option ids, best first, as {"feedItemId": id, "ranking": [...]}.
     */
    suspend fun postRanking(feedItemId: Int, ranking: List<Int>): GenericResponse<RankingResult> {
        val body = JsonObject().apply {
            addProperty("feedItemId", feedItemId)
            // Ids are added in list order, so the posted array keeps the user's ranking order, for
            // example [3,1,2].
            add("ranking", JsonArray().apply { ranking.forEach { add(it) } })
        }
        return service.postRanking(body).mapToGenericResponse()
    }

    interface Endpoints {
        @GET(APIConstants.getRankingEndpoint)
        fun getRanking(@Path("feedItemId") feedItemId: Int): Call<RankingResult>

        @POST(APIConstants.postRankingEndpoint)
        fun postRanking(@Body body: JsonObject): Call<RankingResult>
    }
}
