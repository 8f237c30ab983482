/*
 * Config switch title plus mutable checked and notificationsEnabled flags, starting off and on.
 */
package rtl2.whitelabel.core.config.configinnerclasses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ControlSwitch(
    @SerializedName("title")
    val title: String? = null,
) {
    /**
     * Declared in the body, so left out of equals, hashCode and copy.
     */
    var checked = false
    var notificationsEnabled = true
}
