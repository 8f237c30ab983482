/*
 * Holds a top-or-flop's open_until date and its data as parsed from JSON, and exposes that date to
 * interactive items through getOpeningTime.
 */
package rtl2.whitelabel.core.topOrFlop.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import rtl2.whitelabel.core.feed.data.DateString
import rtl2.whitelabel.core.interactive.InteractiveItemOpening

@Keep
data class TopOrFlop(
    @SerializedName("open_until")
    val openUntil: DateString? = null,
    var data: TopOrFlopData? = null
) : InteractiveItemOpening {
    /**
     * Passes on the raw date text of openUntil; this is null when "open_until" is absent.
     */
    override fun getOpeningTime(): String? = openUntil?.date
}
