/*
 * Gson-mapped settings block read from JSON; every field is nullable with a null default, so
 * missing keys leave nulls instead of failing.
 */
package rtl2.whitelabel.core.config.configinnerclasses

import com.google.gson.annotations.SerializedName

data class SourcePoint(
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("propertyName") val propertyName: String? = null,
    @SerializedName("accountId") val accountId: Int? = null,
    @SerializedName("propertyId") val propertyId: Int? = null,
    @SerializedName("PMId") val pmId: String? = null,
)
