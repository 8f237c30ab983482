/*
 * Holds the fixed fields of one tracking event. Gson serializes each property under the short JSON
 * key named in its SerializedName annotation.
 */
package rtl2.whitelabel.core.tracking.proxy.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or removing these fields, which Gson reads by
 * reflection.
 */
@Keep
internal data class TrackModel(
        @SerializedName("au")
        val applicationType: String,
        @SerializedName("c")
        val clientId: String,
        @SerializedName("v")
        val applicationVersion: String,
        @SerializedName("cat")
        val eventCategory: String,
        @SerializedName("app")
        val bundleId: String,
        @SerializedName("ev")
        val eventAction: String
)
