/*
 * Records one vote: the chosen answer id for a question in a feed item, each id defaulting to
 * zero.
 */
package rtl2.whitelabel.core.powerpoll.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PowerPollVote(
    @SerializedName("feedItemId") val feedItemId: Int? = 0,
    @SerializedName("questionId") val questionId: Int? = 0,
    @SerializedName("answerId") val answerId: Int? = 0
)
