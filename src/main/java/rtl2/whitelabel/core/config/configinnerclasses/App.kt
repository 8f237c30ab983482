/*
 * Gson config model whose mobile settings come from the "android" key.
 */
package rtl2.whitelabel.core.config.configinnerclasses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class App(
    @SerializedName("android")
    val mobile: Mobile? = null,
)
