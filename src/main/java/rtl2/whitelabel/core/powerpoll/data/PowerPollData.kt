/*
 * Describes a poll question, with its text, image and selectable options, mapped from JSON by
 * Gson.
 */
package rtl2.whitelabel.core.powerpoll.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import rtl2.whitelabel.core.feed.data.innernewsitem.PollOption

/**
 * Only questionId lacks a default, so every constructor call must pass it.
 */
@Keep
data class PowerPollData(
    @SerializedName("question") val question: String? = null,
    @SerializedName("options") val options: List<PollOption>? = null,
    @SerializedName("id") val questionId: Int,
    @SerializedName("image") val image: String? = null
)
