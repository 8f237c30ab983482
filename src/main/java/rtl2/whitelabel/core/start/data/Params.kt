/*
 * Wraps the row's parameter type, read from the JSON key type.
 */
package rtl2.whitelabel.core.start.data

import com.google.gson.annotations.SerializedName

data class Params(
        @SerializedName("type")
        val type: ParamType?
)
