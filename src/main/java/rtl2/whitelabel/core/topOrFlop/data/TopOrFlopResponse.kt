package rtl2.whitelabel.core.topOrFlop.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "topOrFlop" fills topOrFlopResult, which has no default and must be passed
 * explicitly.
 */
@Keep
data class TopOrFlopResponse(
    val feedItemId: Int? = null,
    @SerializedName("topOrFlop")
    val topOrFlopResult: List<TopOrFlopResult>?
)
