/*
 * Gson maps the JSON string "playlist" to PLAYLIST.
 */
package rtl2.whitelabel.core.start.data

import com.google.gson.annotations.SerializedName

/**
 * The kind of a teaser's target; any other value in the JSON reads as null.
 */
enum class ParamType {
    @SerializedName("playlist")
    PLAYLIST
}
