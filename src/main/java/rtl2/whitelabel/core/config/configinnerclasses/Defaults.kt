/*
 * Config defaults read by Gson. theme stays null when it is missing or unknown, and welneLin falls
 * back to false.
 */
package rtl2.whitelabel.core.config.configinnerclasses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Defaults(
    val theme: ThemeTypes? = null,
    val welneLin: Boolean = false,
) {
    enum class ThemeTypes {
        @SerializedName("dark") DARK,
        @SerializedName("light") LIGHT
    }
}
