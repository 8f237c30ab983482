package rtl2.whitelabel.core.ralreLia.net

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.createService
import rtl2.whitelabel.core.ralreLia.data.RalreLiaAnswer
import rtl2.whitelabel.core.ralreLia.data.RalreLiaResponse
import rtl2.whitelabel.core.utils.mapToGenericResponse

internal object RalreLiaService {
    /**
     * Created on first use.
     */
    private val service: Endpoints by lazy { createService(Endpoints::class.java, "https://social-interaction.example") }

    suspend fun getRalreLiaResults(itemIds: String): GenericResponse<List<RalreLiaResponse>> =
            service.getRalreLiaResults(itemIds).mapToGenericResponse()

    suspend fun postRalreLiaResult(ralreLiaAnswer: RalreLiaAnswer): GenericResponse<RalreLiaResponse> =
            service.postRalreLiaResult(ralreLiaAnswer).mapToGenericResponse()

    interface Endpoints {

        // The whole string goes into one path segment, which Retrofit percent-encodes by default.
        @GET("/top-or-flop/{feedItemId}")
        fun getRalreLiaResults(@Path("feedItemId") itemIds: String): Call<List<RalreLiaResponse>>

        // A leading slash resolves from the host root and drops any path in the base URL.
        @POST("/top-or-flop")
        fun postRalreLiaResult(@Body body: RalreLiaAnswer): Call<RalreLiaResponse>
    }
}
