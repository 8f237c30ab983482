package rtl2.whitelabel.core.ralreLia.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "topOrFlop" fills ralreLiaResult, which has no default and must be passed
 * explicitly.
 */
@Keep
data class RalreLiaResponse(
    val feedItemId: Int? = null,
    @SerializedName("topOrFlop")
    val ralreLiaResult: List<RalreLiaResult>?
)
