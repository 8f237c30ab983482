/*
 * Gson model of a power poll from the feed: an optional closing date, the poll type and its
 * questions as PowerPollData. It implements InteractiveItemOpening, so shared code reads the
 * closing date the same way as for quizzes.
 */
package rtl2.whitelabel.core.powerpoll.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import rtl2.whitelabel.core.feed.data.DateString
import rtl2.whitelabel.core.feed.data.innernewsitem.Poll
import rtl2.whitelabel.core.interactive.InteractiveItemOpening

/**
 * An explicit JSON null still replaces these defaults, so every field must be null-checked.
 */
@Keep
data class PowerPoll(
    @SerializedName("open_until") val openUntil: DateString? = null,
    @SerializedName("type") val type: Poll.PollTypes? = null,
    @SerializedName("data") val data: List<PowerPollData>? = null
) : InteractiveItemOpening {

    /**
     * Returns null when open_until is absent, meaning no closing time is known.
     */
    override fun getOpeningTime(): String? {
        return openUntil?.date
    }

}
