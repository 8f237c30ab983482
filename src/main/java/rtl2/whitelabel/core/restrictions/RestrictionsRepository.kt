/*
 * Checks one video's play permission against a fixed restrictions host.
 */
package rtl2.whitelabel.core.restrictions

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.createService
import rtl2.whitelabel.core.utils.mapToGenericResponse

/**
 * Asks the server whether a video may be played here. Allowed gives a success; a refusal comes
 * back as a NetworkError whose errorCode tells why (403 not allowed, 404 not found).
 */
object RestrictionsRepository {

    /**
     * Created on the first check.
     */
    private val service: Endpoints by lazy { createService(Endpoints::class.java, "https://restrictions.example") }

    /**
     * The raw ResponseBody is not parsed here, so callers read only the response kind and its
     * error code.
     */
    suspend fun checkVideoPlayStatus(videoId: String): GenericResponse<*> =
        service.getVideoPlayStatus(videoId).mapToGenericResponse()

    interface Endpoints {
        // The leading slash resolves against the host root, and videoId fills one path segment.
        @GET("/video/{videoId}/status")
        fun getVideoPlayStatus(@Path("videoId") videoId: String): Call<ResponseBody>
    }
}
