/*
 * Holds one gallery image read by Gson; every field defaults to null, and the JSON key entry_id
 * fills entryId.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GalleryImage(
    var id: Int? = null,
    @SerializedName("entry_id")
    var entryId: Int? = null,
    var position: Int? = null,
    var image: String? = null,
    var title: String? = null,
    var caption: String? = null,
)
