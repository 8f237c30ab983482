/*
 * Groups one question's option results under its question id and feed item id.
 */
package rtl2.whitelabel.core.powerpoll.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Being open rather than a data class, it has no generated equals or copy.
 */
@Keep
open class PowerPollQuestion(
    @SerializedName("questionId") val questionId: Int? = 0,
    @SerializedName("feedItemId") val feedItemId: Int? = 0,
    @SerializedName("options") val options: List<PollOptionResult>? = ArrayList()
)
