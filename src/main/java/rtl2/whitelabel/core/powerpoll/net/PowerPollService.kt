/*
 * Retrofit access to the power poll backend, fetching results for a comma-joined id list and
 * posting a single vote. Both calls go through mapToGenericResponse, which turns each Retrofit
 * Call into a GenericResponse inside a suspend function.
 */
package rtl2.whitelabel.core.powerpoll.net

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.createService
import rtl2.whitelabel.core.utils.mapToGenericResponse
import rtl2.whitelabel.core.powerpoll.data.PowerPollQuestion
import rtl2.whitelabel.core.powerpoll.data.PowerPollResults
import rtl2.whitelabel.core.powerpoll.data.PowerPollVote
import retrofit2.Call

object PowerPollService {

    interface Endpoints {

        /**
         * All ids share one path segment, so callers pass them already joined. The leading slash
         * resolves against the host root.
         */
        @GET("/power-poll/{ids}")
        fun getPowerPollResults(@Path("ids") feedItemIds: String): Call<List<PowerPollResults>>

        /**
         * The leading slash resolves against the host root here as well; the reply is one question
         * with its option results.
         */
        @POST("/power-poll")
        fun postPowerPollResults(@Body body: PowerPollVote): Call<PowerPollQuestion>
    }

    /**
     * Created on the first request and reused for every later call.
     */
    private val endpoint: Endpoints by lazy {
        // Created by createService against a fixed base URL.
        createService(Endpoints::class.java, "https://social-interaction.example")
    }

    suspend fun getPowerPollResults(feedItemIds: String): GenericResponse<List<PowerPollResults>> =
        endpoint.getPowerPollResults(feedItemIds).mapToGenericResponse()

    suspend fun postPowerPollResults(pollOptionResult: PowerPollVote): GenericResponse<PowerPollQuestion> =
        endpoint.postPowerPollResults(pollOptionResult).mapToGenericResponse()
}
