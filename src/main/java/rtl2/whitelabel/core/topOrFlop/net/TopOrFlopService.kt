/*
 * Calls the top-or-flop endpoints through Retrofit and turns each Call into a GenericResponse with
 * mapToGenericResponse. The Retrofit interface is built lazily on the first request, and both
 * functions suspend while the call runs.
 */
package rtl2.whitelabel.core.topOrFlop.net

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.createService
import rtl2.whitelabel.core.topOrFlop.data.TopOrFlopAnswer
import rtl2.whitelabel.core.topOrFlop.data.TopOrFlopResponse
import rtl2.whitelabel.core.utils.mapToGenericResponse

internal object TopOrFlopService {
    /**
     * Created on first use.
     */
    private val service: Endpoints by lazy { createService(Endpoints::class.java, "https://social-interaction.example") }

    /**
     * itemIds is a comma-separated list of ids that fills the single path segment.
     */
    suspend fun getTopOrFlopResults(itemIds: String): GenericResponse<List<TopOrFlopResponse>> =
            service.getTopOrFlopResults(itemIds).mapToGenericResponse()

    /**
     * The answer is sent as the JSON body; the response carries the new percentages per option.
     */
    suspend fun postTopOrFlopResult(topOrFlopAnswer: TopOrFlopAnswer): GenericResponse<TopOrFlopResponse> =
            service.postTopOrFlopResult(topOrFlopAnswer).mapToGenericResponse()

    interface Endpoints {

        // The whole string goes into one path segment, which Retrofit percent-encodes by default.
        @GET("/top-or-flop/{feedItemId}")
        fun getTopOrFlopResults(@Path("feedItemId") itemIds: String): Call<List<TopOrFlopResponse>>

        // A leading slash resolves from the host root and drops any path in the base URL.
        @POST("/top-or-flop")
        fun postTopOrFlopResult(@Body body: TopOrFlopAnswer): Call<TopOrFlopResponse>
    }
}
