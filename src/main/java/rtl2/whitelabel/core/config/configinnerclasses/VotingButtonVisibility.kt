/*
 * Gson reads "default" or "always"; any other value gives null.
 */
package rtl2.whitelabel.core.config.configinnerclasses

import com.google.gson.annotations.SerializedName

enum class VotingButtonVisibility {
    @SerializedName("default") DEFAULT,
    @SerializedName("always") ALWAYS
}
