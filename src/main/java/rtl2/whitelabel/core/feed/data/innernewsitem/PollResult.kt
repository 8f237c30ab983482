/*
 * Vote tally for one option; votes is read from the JSON key value.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PollResult(
    @SerializedName("value") var votes: Int = 0,
    var percent: Float = 0F,
    var id: Int = 0
)
