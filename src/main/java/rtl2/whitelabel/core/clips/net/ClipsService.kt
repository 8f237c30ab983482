package rtl2.whitelabel.core.clips.net

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url
import rtl2.whitelabel.core.BaseService
import rtl2.whitelabel.core.clips.data.Clip
import rtl2.whitelabel.core.common.ErrorResponse
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.utils.mapToGenericResponse

object ClipsService : BaseService() {

    /**
     * Cached after the first successful lookup, so later calls skip the config. A null lookup
     * result is retried on the next call.
     */
    private var url: String? = null

    private val endpoints: Endpoints by lazy { endpointsInitializer() }

    /**
     * Fetches all available clips.
     * To fetch a different feed, specify the forceUrl parameter.
     *
     * @param forceUrl Alternative url to use
     * @return A list of clips or an error
     */
    suspend fun getClips(forceUrl: String? = null): GenericResponse<ClipsResponse> {
        // A forced url is used for this call only and never replaces the cached one.
        forceUrl?.let {
            return mapToGenericResponse(endpoints.getAllClips(forceUrl))
        }

        // Falls back to the clip feed url of the videos module
        if (url == null) {
            val module = ConfigsRepository.getModuleByType(ModuleTypes.VIDEOS)
            url = module?.clipFeedUrl
        }
        url?.let {
            return mapToGenericResponse(endpoints.getAllClips(it))
        }
        // Reached only when neither init nor the videos module supplied a url.
        return ErrorResponse()
    }

    /**
     * Setting this before the first fetch skips the config lookup entirely.
     */
    fun init(url: String) {
        ClipsService.url = url
    }

    interface Endpoints {

        @GET
        fun getAllClips(@Url url: String): Call<ClipsResponse>
    }

    data class ClipsResponse(
        val items: List<Clip>?
    )
}
