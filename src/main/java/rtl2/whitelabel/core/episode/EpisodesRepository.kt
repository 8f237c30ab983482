/*
 * Fetches the episode feed through EpisodesService, keeps the filtered result in EpisodesInMemory
 * and hands the same list to EPGServiceInMemory.timingsList. init must set the service URL before
 * any fetch. The lookup methods read only the in-memory list, which stays as last loaded until
 * getEpisodes succeeds again. getEpisodesUrl picks between the main and alternative feed URL at
 * random and records the chosen group in PreferencesManager.
 */
package rtl2.whitelabel.core.episode

import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.epg.source.EPGServiceInMemory
import rtl2.whitelabel.core.episode.data.Episode
import rtl2.whitelabel.core.episode.data.EpisodesInMemory
import rtl2.whitelabel.core.episode.net.EpisodesService
import rtl2.whitelabel.core.feed.data.EPGABTest
import rtl2.whitelabel.core.utils.DateUtils
import rtl2.whitelabel.core.utils.isNotNullOrEmpty
import rtl2.whitelabel.core.utils.logd
import rtl2.whitelabel.core.utils.loge
import rtl2.whitelabel.core.utils.PreferencesManager

object EpisodesRepository {

    fun init(url: String) {
        EpisodesService.init(url)
    }

    fun getCurrentEpisode(): Episode? {
        return EpisodesInMemory.findRunningEpisode()
    }

    suspend fun getEpisodes(): GenericResponse<EpisodesService.EpisodesResponse>? {
        val episodes = EpisodesService.getEpisodes()
        logd("EPISODES: get episodes $episodes")
        if (episodes is SuccessResponse){
            // Items lacking an episode id, start time or end time are dropped; if the response has
            // no data or no items, the list becomes null.
            EpisodesInMemory.list = (episodes.data?.items?.filter {
                it.episodeId != null && it.startTime != null && it.endTime != null
            }?.map {
                // Adds a display form of the start time to each kept item in place.
                it.startTime?.let { startTime -> it.startTimeFormatted = DateUtils.getPublishDate(startTime, "yyyy-MM-dd HH:mm:ss", "E dd.MM.yyyy, HH:mm")}
                it
            }?.toMutableList())
            EPGServiceInMemory.timingsList = EpisodesInMemory.list
        }
        return episodes
    }

    fun getEpisodesUrl(module: Module): String? {
        var url: String? = module.episodeFeedUrl
        if(module.episodeFeedAlternativeUrl.isNotNullOrEmpty()){
            // check, which url to use, A or B
            val selected = (0..1).random()
            if(selected == EPGABTest.B.ordinal) {
                url=module.episodeFeedAlternativeUrl
            }
            PreferencesManager.EPGAB=if(selected == 0) EPGABTest.A else EPGABTest.B
        }else{
            // Without an alternative URL, the main URL is always used.
            PreferencesManager.EPGAB=EPGABTest.NONE
        }
        loge("SELECTED EPG URL: $url selected group: ${PreferencesManager.EPGAB}")
        return url
    }

    suspend fun getLatestRunningEpisode(loadFromMemory: Boolean): Episode? {
        // A failed fetch keeps the previous list, so the result may still come from older data.
        if(!loadFromMemory) getEpisodes()
        return EpisodesInMemory.getLatestRunningEpisode()
    }

}
