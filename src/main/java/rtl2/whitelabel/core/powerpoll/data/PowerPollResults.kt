/*
 * Wraps the results of each question for one feed item.
 */
package rtl2.whitelabel.core.powerpoll.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PowerPollResults(
    @SerializedName("feedItemId") val feedItemId: Int? = 0,
    @SerializedName("questions") val questions: List<PowerPollQuestion>? = ArrayList()
)
