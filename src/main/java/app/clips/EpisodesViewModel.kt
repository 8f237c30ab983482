/*
 * Loads the episode list for the video module and exposes it, together with loading and refresh
 * flags, as LiveData. Construction raises the loading flag and starts a fetch; refresh raises the
 * refreshing flag and fetches again. Each fetch clears both flags as soon as the repository
 * answers, whether it succeeded or not. A successful answer has hidden episodes removed, then goes
 * through insertAdPlaceholders, which drops non-clickable items, orders the rest and puts ad
 * placeholders back at their original indexes before the list is emitted.
 */
package app.clips

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.feed.persons.EpgViewModel
import app.util.log.AppLog
import app.util.log.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import rtl2.whitelabel.core.common.NetworkError
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.episode.EpisodesRepository
import rtl2.whitelabel.core.episode.data.Episode
import rtl2.whitelabel.core.episode.data.VideoHandlerType
import rtl2.whitelabel.core.episode.net.EpisodesService
import rtl2.whitelabel.core.feed.data.FeedType
import rtl2.whitelabel.core.utils.launchWithTryCatch
import rtl2.whitelabel.emitLD
import rtl2.whitelabel.utils.DateUtils2
import kotlin.math.min

class EpisodesViewModel: EpgViewModel() {

    private val episodes = MutableLiveData<List<Episode>>()
    private val loading = MutableLiveData<Boolean>()
    private val refreshing = MutableLiveData<Boolean>()

    init {
        emitLD(loading, true)
        loadEpisodes()
    }

    override fun getModuleType() = ModuleTypes.VIDEOS

    fun getEpisodes(): LiveData<List<Episode>> {
        return episodes
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    fun getRefreshing(): LiveData<Boolean> {
        return refreshing
    }

    fun refresh() {
        emitLD(refreshing, true)
        loadEpisodes()
    }

    /**
     * Runs inside launchWithTryCatch; when the response data or its items are null, nothing is
     * emitted, so observers keep the last list they received.
     */
    private fun loadEpisodes() = launchWithTryCatch {
        val episodeResponse = EpisodesRepository.getEpisodes()
        this@EpisodesViewModel.emitLD(loading, false)
        this@EpisodesViewModel.emitLD(refreshing, false)
        if (episodeResponse is SuccessResponse<*>) {
            (episodeResponse.data as EpisodesService.EpisodesResponse?)?.items?.asSequence()
                    ?.filter { !HiddenEpisodeFilter.isHidden(it) }
                    ?.toMutableList()
                    ?.let { this@EpisodesViewModel.emitLD(episodes, insertAdPlaceholders(it)) }
        } else {
            AppLog.errorWithThrowable("Loading episodes failed: $episodeResponse")
            // The toast is posted on Dispatchers.Main; a NetworkError shows only its errorCode,
            // and any other failed response shows its toString.
            withContext(Dispatchers.Main) {
                AppUtils.showErrorToast(if (episodeResponse is NetworkError) episodeResponse.errorCode.toString() else episodeResponse.toString())
            }
        }
    }

    private object HiddenEpisodeFilter {
        fun isHidden(episode: Episode): Boolean {
            return episode.hideEpisode()
        }

    }

    companion object {
        /**
         * Placeholder indexes are taken from the unfiltered input; the rest is sorted by start
         * time, then stably sorted so INTERNAL handlers come first while each group keeps its
         * start-time order. Example: [A, AD, B with clickable false, C] records {1: AD}, keeps A
         * and C in sorted order, then inserts AD at min(1, 2) = 1.
         */
        fun insertAdPlaceholders(items: List<Episode>): MutableList<Episode> {
            val adPlaceholders = HashMap<Int, Episode>()
            //collect ad placeholders positions and objects
            items.forEachIndexed { i, e -> if (e.contentType == FeedType.AD_PLACEHOLDER) adPlaceholders[i] = e }

            //filter out non clickable elements
            val list = ArrayList(items).asSequence()
                    .filterNot { NonClickableFilter.isNonClickable(it)}
                    .sortedWith(Comparator { a, b -> compareStartTime(a, b) })
                    .sortedWith(InternalFirstComparator())
                    .toMutableList()

            //insert ad placeholders on their positions
            adPlaceholders.forEach { (position, element) ->
                val pos = min(position, list.size)//required as positions were calculated without filtering of non clickable elements
                // Clamping to list.size keeps add in range when filtering has shortened the list
                // below a recorded index.
                list.add(pos, element)
            }
            return list
        }

        /**
         * The arguments go to DateUtils2.compareDates in swapped order, so the sort runs opposite
         * to that method's own ordering.
         */
        private fun compareStartTime(a: Episode?, b: Episode?): Int {
            return DateUtils2.compareDates(b?.startTime, a?.startTime)
        }

        private object NonClickableFilter {
            fun isNonClickable(episode: Episode): Boolean {
                // A null clickable counts as non-clickable, so only items with clickable == true
                // survive; placeholders are removed here and re-added by position afterwards.
                return episode.contentType == FeedType.AD_PLACEHOLDER ||
                episode.clickable == false || episode.clickable == null
            }
        }

        private class InternalFirstComparator : Comparator<Episode> {
            override fun compare(a: Episode, b: Episode): Int {
                // Swapping the arguments makes true sort before false, so an episode with an
                // INTERNAL handler compares lower and is placed first.
                return compareValues(b.videoHandler == VideoHandlerType.INTERNAL, a.videoHandler == VideoHandlerType.INTERNAL)
            }
        }

    }
}
