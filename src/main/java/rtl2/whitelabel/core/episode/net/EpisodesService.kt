/*
 * Fetches the full episode list over Retrofit from a URL that is either set through init or looked
 * up once from the VIDEOS module config. A URL found or set is cached and reused for every later
 * request.
 */
package rtl2.whitelabel.core.episode.net

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url
import rtl2.whitelabel.core.BaseService
import rtl2.whitelabel.core.common.ErrorResponse
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.episode.EpisodesRepository
import rtl2.whitelabel.core.episode.data.Episode
import rtl2.whitelabel.core.utils.mapToGenericResponse

object EpisodesService : BaseService() {

    /**
     * The Retrofit proxy is created from the base service's retrofit on first use.
     */
    private val endpoints: Endpoints by lazy { retrofit.create(Endpoints::class.java) }

    data class EpisodesResponse(
        val items: List<Episode>?
    )

    private var url: String? = null
        get() {
            if (field == null) {
                ConfigsRepository.getModuleByType(ModuleTypes.VIDEOS)?.let { module ->
                    field = EpisodesRepository.getEpisodesUrl(module)
                }
            }
            return field
        }

    interface Endpoints {

        @GET
        fun getAllEpisodes(
            @Url url: String
        ): Call<EpisodesResponse>

    }

    /**
     * Without a resolvable URL, no request is made and an ErrorResponse is returned.
     */
    suspend fun getEpisodes(): GenericResponse<EpisodesResponse> = url?.let {
        mapToGenericResponse(endpoints.getAllEpisodes(it))
    } ?: ErrorResponse()

    fun init(url: String) {
        this.url = url
    }

}
