/*
 * Gson model of four theme color strings plus an id; id has no SerializedName, so it binds to the
 * JSON key "id".
 */
package rtl2.whitelabel.core.config.configinnerclasses

import com.google.gson.annotations.SerializedName

data class Theme(
    val id: Int? = null,
    @SerializedName("primary") val primaryColor: String? = null,
    @SerializedName("secondary") val secondaryColor: String? = null,
    @SerializedName("tertiary") val tertiaryColor: String? = null,
    @SerializedName("quaternary") val quaternaryColor: String? = null,
)
