/*
 * Holds one podcast entry parsed by Gson; every field is nullable, and only the stream URL comes
 * from a differently named key.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Podcast(
    var title: String? = null,
    var description: String? = null,
    @SerializedName("stream_url") val streamUrl: String? = null,
    var imageUrl: String? = null,
    var accountName: String? = null,
    var time: String? = null,
    var date: String? = null,
    var itemId: String? = null
)
