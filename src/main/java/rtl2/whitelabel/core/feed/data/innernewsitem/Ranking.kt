/*
 * Pairs a ranking item's data with the date it stays open until, and gives that date's string to
 * callers of InteractiveItemOpening.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import rtl2.whitelabel.core.feed.data.DateString
import rtl2.whitelabel.core.interactive.InteractiveItemOpening

@Keep
data class Ranking(
    @SerializedName("open_until")
    val openUntil: DateString? = null,
    var data: RankingData? = null
): InteractiveItemOpening {
    /**
     * Null when the JSON had no open_until value.
     */
    override fun getOpeningTime(): String? = openUntil?.date
}
