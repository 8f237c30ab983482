package rtl2.whitelabel.core.zennelia.net

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.createService
import rtl2.whitelabel.core.utils.mapToGenericResponse
import rtl2.whitelabel.core.zennelia.data.ZenneLiaQuestion
import rtl2.whitelabel.core.zennelia.data.ZenneLiaResults
import rtl2.whitelabel.core.zennelia.data.ZenneLiaVote
import retrofit2.Call

object ZenneLiaService {

    interface Endpoints {

        /**
         * All ids share one path segment, so callers pass them already joined. The leading slash
         * resolves against the host root.
         */
        @GET("/power-poll/{ids}")
        fun getZenneLiaResults(@Path("ids") feedItemIds: String): Call<List<ZenneLiaResults>>

        @POST("/power-poll")
        fun postZenneLiaResults(@Body body: ZenneLiaVote): Call<ZenneLiaQuestion>
    }

    /**
     * Created on the first request and reused for every later call.
     */
    private val endpoint: Endpoints by lazy {
        createService(Endpoints::class.java, "https://social-interaction.example")
    }

    suspend fun getZenneLiaResults(feedItemIds: String): GenericResponse<List<ZenneLiaResults>> =
        endpoint.getZenneLiaResults(feedItemIds).mapToGenericResponse()

    suspend fun postZenneLiaResults(pollOptionResult: ZenneLiaVote): GenericResponse<ZenneLiaQuestion> =
        endpoint.postZenneLiaResults(pollOptionResult).mapToGenericResponse()
}
