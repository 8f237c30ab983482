package ads

import ads.events.AdProvider
import app.subscription2.SubscriptionManager
import app.util.log.AppUtils
import java.util.concurrent.TimeUnit
import rtl2.whitelabel.BaseViewModel
import rtl2.whitelabel.core.episode.data.EpisodePart

open class AdBreakViewModel : BaseViewModel() {

    val currentIndexLiveData = AppUtils.newLiveData<AdPositionIndex?>()
    val adPositionsLiveData = AppUtils.newLiveData<HashMap<Int, List<AdProvider.AdType>>>()

    private var adsEnabled: Boolean = true

    private fun areAdsEnabled(): Boolean {
        return adsEnabled && !SubscriptionManager.hasActiveSubscription()
    }

    /**
     * A null duration counts as zero and gets no ads. For example, 600,000 ms is 600 s, which
     * falls in the 8–30 min tier. All tiers build the same sequence, and only the flag adds the
     * post-roll.
     */
    private fun computeAdPositions(durationMillis: Long?, isLastEpisodePart: Boolean): List<AdProvider.AdType> {
        val durationSeconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis ?: 0)

        return when {
            // < 30 sec → no ads
            durationSeconds < 30 -> mutableListOf()

            //   30 – 479 sec (30 s – 8 min)
            //  480 – 1799 sec (8–30 min)
            durationSeconds in 30..479 -> buildShortBreaks(isLastEpisodePart)
            durationSeconds in 480..1799 -> buildMediumBreaks(isLastEpisodePart)

            // ≥ 30 min → same breaks as 8–30 min
            durationSeconds >= 1800 -> buildLongBreaks(isLastEpisodePart)

            else -> mutableListOf()
        }
    }

    private fun buildShortBreaks(includePost: Boolean): List<AdProvider.AdType> {
        return mutableListOf<AdProvider.AdType>().apply {
            add(AdProvider.AdType.PRE_ROLL)
            add(AdProvider.AdType.VIDEO)
            if (includePost) {
                add(AdProvider.AdType.POST_ROLL)
            }
        }
    }

    private fun buildMediumBreaks(includePost: Boolean): List<AdProvider.AdType> {
        return mutableListOf<AdProvider.AdType>().apply {
            add(AdProvider.AdType.PRE_ROLL)
            add(AdProvider.AdType.VIDEO)
            if (includePost) {
                add(AdProvider.AdType.POST_ROLL)
            }
        }
    }

    private fun buildLongBreaks(addPostRoll: Boolean): List<AdProvider.AdType> {
        return mutableListOf<AdProvider.AdType>().apply {
            add(AdProvider.AdType.PRE_ROLL)
            add(AdProvider.AdType.VIDEO)
            if (addPostRoll) {
                add(AdProvider.AdType.POST_ROLL)
            }
        }
    }

    /**
     * The first branch is checked first, so exactly 1800 s gives 1 and 1801 s gives 2. Anything
     * under 480 s gives 0.
     */
    protected fun classifyDuration(durationMillis: Long): Int {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis)

        return when {
            seconds in 480..1800 -> return 1 // Medium (8–30 min)
            seconds >= 1800 -> return 2 // Long (over 30 min)
            else -> 0
        }
    }

    /**
     * The first call starts at index 0 of the given part, and switching to another part restarts
     * at 0. On the same part, the index advances while a further entry exists. At the end it
     * returns null and leaves the index unchanged.
     */
    fun nextAdPosition(episodePartId: Int): AdProvider.AdType? {
        val current = currentIndexLiveData.value
        if (current == null) {
            currentIndexLiveData.value = AdPositionIndex(episodePartId, 0)
            return adPositionsLiveData.value?.get(episodePartId)?.getOrNull(0)
        }
        val positions = adPositionsLiveData.value?.get(episodePartId) ?: mutableListOf()

        val index = if (current.episodePartId != episodePartId) {
            AdPositionIndex(episodePartId, 0)
        } else {
            if (positions.lastIndex >= current.indexOfAdsPosition + 1) {
                // The same index object is changed in place and then set again on the LiveData.
                current.indexOfAdsPosition++
                current
            } else {
                return null
            }
        }
        currentIndexLiveData.value = index
        return adPositionsLiveData.value?.get(episodePartId)?.get(index.indexOfAdsPosition)

    }

    fun setAdsEnabled(adsEnabled: Boolean) {
        this.adsEnabled = adsEnabled
    }

    /**
     * Parts are keyed by list index. Each part lasts until the next part's timestamp, and the last
     * part lasts until the total duration. Only the last part can get a post-roll. For example,
     * parts at 0 and 900,000 ms with a duration of 2,400,000 ms give 900 s and 1500 s. With ads
     * off, the map is empty.
     */
    fun updateAdPositions(duration: Long, episodeParts: List<EpisodePart>) {
        val lastIndex = episodeParts.lastIndex
        adPositionsLiveData.value =
            HashMap<Int, List<AdProvider.AdType>>().apply {
                if (areAdsEnabled()) {
                    episodeParts.forEachIndexed { index, episodePart ->
                        val list = mutableListOf<AdProvider.AdType>()
                        if (lastIndex != index) {
                            val startTime = episodePart.timestamp
                            val endTime = episodeParts[index + 1].timestamp
                            list.addAll(computeAdPositions(endTime - startTime, false))
                        } else {
                            val startTime = episodePart.timestamp
                            val endTime = duration
                            list.addAll(computeAdPositions(endTime - startTime, true))
                        }
                        put(index, list)
                    }
                }
            }
    }


    data class AdPositionIndex(
        val episodePartId: Int,
        var indexOfAdsPosition: Int
    )

    companion object
}
