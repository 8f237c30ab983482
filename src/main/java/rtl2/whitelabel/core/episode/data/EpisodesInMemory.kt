/*
 * Holds a shared, replaceable list of episodes and works out which one is running at a given time.
 * Each lookup reads the list through sortedEPGTimings, which copies it and sorts it by end time,
 * so a list swapped in takes effect on the next call.
 */
package rtl2.whitelabel.core.episode.data

import rtl2.whitelabel.core.utils.DateUtils
import rtl2.whitelabel.core.utils.ifIsNotEmptyOrNullThen

object EpisodesInMemory {

    var list: List<Episode>? = mutableListOf()

    fun getLatestRunningEpisode(currentTimeInMillis: Long = System.currentTimeMillis()): Episode? {
        val sortedEPGTimings = sortedEPGTimings
        if (sortedEPGTimings.isNotEmpty()) {
            val lastEpisode = sortedEPGTimings[sortedEPGTimings.lastIndex]
            // If the last-ending episode has already ended, it is returned even though it is over.
            if (DateUtils.parseDateAsUTC(lastEpisode.endTime).millis < currentTimeInMillis)
                return lastEpisode
            // Index 0 is the episode that ends first, so a time before its start returns null.
            if (currentTimeInMillis < DateUtils.parseDateAsUTC(sortedEPGTimings[0].startTime).millis) return null
        }

        sortedEPGTimings.forEachIndexed { index, episode ->

            val startTime = DateUtils.parseDateAsUTC(episode.startTime).millis
            val endTime = DateUtils.parseDateAsUTC(episode.endTime).millis

            // Both endpoints are excluded: for start 1000 and end 2000, only 1001 to 1999 match.
            if (currentTimeInMillis >= startTime + 1 &&
                currentTimeInMillis <= endTime - 1
            ) {
                return sortedEPGTimings[index]
            }

            // Between two episodes: the previous one is still considered the latest running
            if (currentTimeInMillis < startTime && currentTimeInMillis < endTime) {
                return if (index != 0) {
                    sortedEPGTimings[index - 1]
                } else {
                    sortedEPGTimings[index]
                }
            }
        }
        // Reached when no window matched, such as a time exactly on a start or end boundary; it
        // falls back to the episode that ends last.
        return if (!sortedEPGTimings.isNullOrEmpty())
            sortedEPGTimings[sortedEPGTimings.lastIndex]
        else null
    }

    /**
     * Rebuilt on every read: a sorted copy of list, or an empty list when the block does not run.
     */
    private val sortedEPGTimings: List<Episode>
        get() {
            var epgTimings = mutableListOf<Episode>()

            list.ifIsNotEmptyOrNullThen {
                val mutableList: MutableList<Episode> = it.toMutableList()
                mutableList.sortWith(Comparator { o1, o2 ->
                    val endTime1 = o1?.endTime
                    val endTime2 = o2?.endTime
                    DateUtils.compareDates(endTime1, endTime2)
                })
                epgTimings = mutableList
            }

            return epgTimings
        }

    fun findRunningEpisode(): Episode? {
        val sortedEPGTimings = sortedEPGTimings
        val currentTime = System.currentTimeMillis()
        sortedEPGTimings.forEach { episode ->

            val startTime = DateUtils.parseDateAsUTC(episode.startTime).millis
            // A missing end time falls back to the start time, which gives an empty window that no
            // time can match.
            val endTime = DateUtils.parseDateAsUTC(episode.endTime ?: episode.startTime).millis

            if (currentTime >= startTime + 1 &&
                currentTime <= endTime - 1
            ) {
                return episode
            }
        }
        return null
    }

}
