/*
 * Gson reads the JSON strings "image" and "video" into these two values.
 */
package rtl2.whitelabel.core.tutorial.data

import com.google.gson.annotations.SerializedName

/**
 * Whether a tutorial page shows an image or plays a video.
 */
enum class Type {
    @SerializedName("image")
    IMAGE,

    @SerializedName("video")
    VIDEO
}
