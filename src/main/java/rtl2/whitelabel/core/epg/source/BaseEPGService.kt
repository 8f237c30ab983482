/*
 * Decides what an EPG view shows from a list of episode timings: an ad, a countdown to the next
 * episode, a chat button while an episode runs, or a check-in button. Subclasses supply the
 * timings through getEPGList. getEPGData runs the flow by calling getShowType and then, depending
 * on the result, either getNextEpisodeTime or checkForCheckin. All times are compared as UTC
 * milliseconds.
 */
package rtl2.whitelabel.core.epg.source

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.epg.EPGService
import rtl2.whitelabel.core.epg.data.EPGData
import rtl2.whitelabel.core.epg.data.EPGNextEpisodeTime
import rtl2.whitelabel.core.epg.data.EPGShowType
import rtl2.whitelabel.core.epg.data.EPGTime
import rtl2.whitelabel.core.episode.EpisodesRepository
import rtl2.whitelabel.core.utils.DateUtils
import rtl2.whitelabel.core.utils.DurationUtil
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.core.utils.ifIsNotEmptyOrNullThen

abstract class BaseEPGService : EPGService {

    /**
     * Delegates to EpisodesRepository and passes loadFromMemory through unchanged.
     */
    override suspend fun getLatestRunningEpisode(loadFromMemory: Boolean): EPGTime? {
        return EpisodesRepository.getLatestRunningEpisode(loadFromMemory)
    }

    /**
     * Shows the checkin button only if the user has not yet checked in
     * for the current episode.
     **/
    internal fun checkForCheckin(epgDataResponse: EPGData) {
        val currentEpisode = EpisodesRepository.getCurrentEpisode()
        val episodeId = currentEpisode?.episodeId
        // Without a current episode or its id, the type is left as is, so the caller's
        // SHOW_CHAT_BUTTON remains.
        if (episodeId != null && !PreferencesManager.isUserCheckedInForEpisode(
                episodeId
            )
        ) {
            epgDataResponse.type = EPGShowType.SHOW_CHECKIN_BUTTON
        }
    }

    override suspend fun getEPGData(): EPGData {
        // SHOW_AD is the fallback, returned unchanged when getEPGList does not succeed.
        val data = EPGData(EPGShowType.SHOW_AD)
        // getEPGList runs in the caller's context; only the evaluation below moves to the IO
        // dispatcher.
        val response = getEPGList()
        withContext(Dispatchers.IO) {
            if (response is SuccessResponse) {
                data.type = getShowType(response.data)
                // Only SHOW_EPG gets a countdown, and only SHOW_CHAT_BUTTON can turn into
                // SHOW_CHECKIN_BUTTON.
                when (data.type) {
                    EPGShowType.SHOW_EPG -> {
                        data.nextEpisodeTime = getNextEpisodeTime(response.data)
                    }
                    EPGShowType.SHOW_CHAT_BUTTON -> {
                        checkForCheckin(data)
                    }
                    else -> {
                    }
                }
            }
        }
        return data
    }

    /**
     * Takes the first start strictly after now, in start order; if no start is later, the returned
     * object keeps its default hours and minutes.
     */
    internal fun getNextEpisodeTime(timings: List<EPGTime>?): EPGNextEpisodeTime {
        val time = EPGNextEpisodeTime()

        val currentTime = DateTime.now(DateTimeZone.UTC).millis
        for (epgTime in getSortedEPGTimings(timings)) {
            val showingStartTime = DateUtils.parseDateAsUTC(epgTime.startTime).millis
            if (currentTime < showingStartTime) {
                val duration =
                    DurationUtil.calculateDuration((showingStartTime - currentTime.toLong()))
                time.hours = duration.hours
                time.minutes = duration.minutes
                break
            }
        }
        return time
    }

    /**
     * Yields SHOW_AD for a null or empty list or when the first listed episode has ended;
     * otherwise SHOW_CHAT_BUTTON if any episode is running, else SHOW_EPG. The list is read in its
     * given order, not sorted.
     */
    internal fun getShowType(episodesList: List<EPGTime>?): EPGShowType {
        var epgType = EPGShowType.SHOW_AD //Default
        episodesList.ifIsNotEmptyOrNullThen {
            val currentTime = System.currentTimeMillis()

            // Check whether the first listed episode has not ended yet
            val endTimeMillis = DateUtils.parseDateAsUTC(
                it.first().endTime ?: it.first().startTime
            ).millis
            if (currentTime < endTimeMillis) {
                var chatButtonShouldBeShown = false
                run loop@{
                    it.forEach { episode ->
                        val episodeStartTimeMillis = DateUtils.parseDateAsUTC(episode.startTime).millis
                        // A missing end time falls back to the start, so the interval is empty and
                        // such an episode never counts as running.
                        val episodeEndTimeMillis =
                            DateUtils.parseDateAsUTC(episode.endTime ?: episode.startTime).millis
                        val offset = 1 // 1 millisecond offset on the start time
                        // An episode starting at 20:00:00.000 counts as running from 20:00:00.001,
                        // and the end is exclusive.
                        if (episodeStartTimeMillis + offset <= currentTime && currentTime < episodeEndTimeMillis) {
                            chatButtonShouldBeShown = true
                            return@loop
                        }
                    }
                }

                epgType = if (chatButtonShouldBeShown) EPGShowType.SHOW_CHAT_BUTTON
                else EPGShowType.SHOW_EPG
            }
        }
        return epgType
    }

    private fun getSortedEPGTimings(timings: List<EPGTime>?): List<EPGTime> {
        if (timings != null) {
            // Sorts a copy, so the caller's list, possibly the cached
            // EPGServiceInMemory.timingsList, keeps its order.
            val list = ArrayList(timings)
            list.sortWith { model1: EPGTime?, model2: EPGTime? ->
                DateUtils.compareDates(model1?.startTime, model2?.startTime)
            }
            return list
        }
        // A null list yields an empty one, so getNextEpisodeTime finds no start.
        return ArrayList()
    }

    override fun getEPGAdUrl(moduleTypes: ModuleTypes): String {
        // Returns an empty string when no module of that type exists or it has no URL.
        return ConfigsRepository.getModuleByType(moduleTypes)?.miniEpgTvNowUrl ?: ""
    }
}
