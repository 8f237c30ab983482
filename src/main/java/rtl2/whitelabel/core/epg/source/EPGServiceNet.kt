/*
 * Loads episode timings from EpisodesService, keeps only items that have an id, a start and an end
 * time, and stores the result in EPGServiceInMemory.timingsList, where that source's getEPGList
 * reads it.
 */
package rtl2.whitelabel.core.epg.source

import rtl2.whitelabel.core.common.ErrorResponse
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.epg.data.EPGTime
import rtl2.whitelabel.core.episode.net.EpisodesService

object EPGServiceNet : BaseEPGService() {

    override suspend fun getEPGList(): GenericResponse<List<EPGTime>?> {
        val response = EpisodesService.getEpisodes()
        if (response is SuccessResponse) {
            val data = response.data
            // With no data or no items this list is null, which clears the cache and is returned
            // as SuccessResponse(null).
            val dataFilteredList = data?.items?.mapNotNull {
                // Ignore episodes without id, start or end time.
                if (it.episodeId == null || it.startTime == null || it.endTime == null) null else it
            }

            // Cache the filtered episodes in the in memory source
            EPGServiceInMemory.timingsList = dataFilteredList?.toMutableList()

            return SuccessResponse(dataFilteredList)
        } else {
            // On failure the cached list is left unchanged.
            return ErrorResponse()
        }
    }
}
