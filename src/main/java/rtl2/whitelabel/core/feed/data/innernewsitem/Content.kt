package rtl2.whitelabel.core.feed.data.innernewsitem

import com.google.gson.annotations.SerializedName
import rtl2.whitelabel.core.common.VideoTracking

/**
 * [ContentBlock] consists of different types of contents like text, images, gallery, videos... Each subtype provides
 * their own datamodel(s) to store subtype specific data.
 */
data class Content(
    @SerializedName("title")
    val title: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("url_hls")
    val videoUrl: String?,
    @SerializedName("cbin_id")
    var cbinId: Int? = 0,
    @SerializedName("age_rating")
    var ageRating: Int? = null,
    @SerializedName("image")
    val image: String?,
    @SerializedName("caption")
    val caption: String?,
    @SerializedName("type")
    val galleryType: GalleryType?,
    @SerializedName("gallery_images")
    val galleryImages: List<GalleryImage>?,
    @SerializedName("tracking")
    val tracking: VideoTracking? = null,
    @SerializedName("duration")
    val duration: Long? = null,
) {
    /**
     * Gson reads the JSON "type" value: "1" maps to SWIPE and "2" to GRID. Any other value leaves
     * galleryType null, so callers must handle a gallery without a known layout.
     */
    enum class GalleryType {
        @SerializedName("1")
        SWIPE,

        @SerializedName("2")
        GRID,
    }
}
