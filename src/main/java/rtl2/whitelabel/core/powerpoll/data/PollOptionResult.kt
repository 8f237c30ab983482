/*
 * Pairs a poll option id, read from JSON key "id", with its value and percent.
 */
package rtl2.whitelabel.core.powerpoll.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PollOptionResult(
    @SerializedName("id") val optionId: Int? = 0,
    @SerializedName("value") val value: Int? = 0,
    @SerializedName("percent") val percent: Float? = 0f
)
