/*
 * Fetches the app configuration: a lazily built Retrofit endpoint issues the GET, and
 * mapToGenericResponse turns the returned Call into a GenericResponse wrapping ConfigModel.
 */
package rtl2.whitelabel.core.config.net

import retrofit2.Call
import retrofit2.http.GET
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.config.ConfigModel
import rtl2.whitelabel.core.utils.mapToGenericResponse

object ConfigService {
    /**
     * Resolved on the first getConfig call, not when the object initializes.
     */
    private val endpointService: ServiceEndpoints by lazy { RtlWhiteLabelDependencies.endpointService() }

    suspend fun getConfig(): GenericResponse<ConfigModel> {
        return endpointService.getConfig().mapToGenericResponse()
    }

    interface ServiceEndpoints {
        /**
         * The leading slash makes Retrofit resolve this path against the base URL's host root,
         * dropping any base path.
         */
        @GET("/btn/live/appconfig39.json")
        fun getConfig(): Call<ConfigModel>
    }

}
