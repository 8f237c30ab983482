/*
 * Gson reads these from the JSON through SerializedName; an unrecognised value leaves the field
 * null.
 */
package rtl2.whitelabel.core.episode.data

import com.google.gson.annotations.SerializedName

/**
 * Which player opens an episode: the app's own (INTERNAL) or the external partner app via its
 * link.
 */
enum class VideoHandlerType {
    @SerializedName("internal")
    INTERNAL,

    @SerializedName("external")
    EXTERNAL
}
