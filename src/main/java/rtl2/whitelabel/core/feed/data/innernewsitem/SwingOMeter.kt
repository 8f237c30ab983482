/*
 * Carries a swing-o-meter item's id, its data and the date it stays open until, and gives that
 * date's string to callers of InteractiveItemOpening.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import rtl2.whitelabel.core.feed.data.DateString
import rtl2.whitelabel.core.interactive.InteractiveItemOpening

@Keep
data class SwingOMeter(
    var id: Int = 0,
    @SerializedName("open_until")
    var openUntil: DateString? = null,
    var data: SwingOMeterData? = null
): InteractiveItemOpening {
    /**
     * Null when open_until was missing from the JSON.
     */
    override fun getOpeningTime(): String? = openUntil?.date
}
