/*
 * Holds a swipe item's closing date, left and right answer labels, and its options and per-option
 * results, and keeps those results in step with counts from an API. Call
 * generateEmptyResultsIfNeeded before mergeResults, because merging only updates results that
 * already exist.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import rtl2.whitelabel.core.feed.data.DateString
import rtl2.whitelabel.core.interactive.InteractiveItemOpening
import java.util.ArrayList

@Keep
class Swiper : InteractiveItemOpening {

    var id: Int = 0

    @SerializedName("open_until")
    var openUntil: DateString? = null

    @SerializedName("answer_left")
    var answerLeft: String? = null

    @SerializedName("answer_right")
    var answerRight: String? = null

    var data: SwiperData? = null

    /**
     * Gives the date of openUntil as the opening time, or null when openUntil is absent.
     */
    override fun getOpeningTime(): String? {
        return openUntil?.date
    }

    fun generateEmptyResultsIfNeeded() {
        // Fills results only when they are absent, so an existing list, even an empty one, is kept
        // and repeated calls add no duplicates.
        if (data?.results == null) {
            // If data is null, every step here is skipped and nothing is created.
            data?.results = ArrayList()
            data?.options?.forEach {
                // Each option gets a zero-count result with its id; for example, options 3 and 7
                // yield results 3 and 7 at 0 left and 0 right.
                val result = SwiperResult().apply {
                    id = it.id
                }
                data?.results?.add(result)
            }
        }
    }

    fun mergeResults(apiResults: List<SwiperResult>) {
        // Only ids already in the local results are updated, API entries with unknown ids are
        // dropped, and nothing happens when results is null.
        data?.results?.let { interactiveResults ->
            apiResults.forEach { result ->
                interactiveResults
                    .find { it.id == result.id }
                    ?.apply {
                        // Counts are overwritten, not added, so merging the same API list twice
                        // gives the same totals.
                        this.answerLeftCount = result.answerLeftCount
                        this.answerRightCount = result.answerRightCount
                    }
            }
        }
    }
}
