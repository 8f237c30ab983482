/*
 * Models one person read from JSON by Gson, with the person's own feed entries taken from the
 * entries key; it extends BasePayload and implements Teaser, so it can be passed wherever either
 * type is expected.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import rtl2.whitelabel.core.BasePayload
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.start.data.Teaser

@Keep
data class Person(
    var id: Int? = null,
    var position: Int? = null,
    var name: String? = null,
    @SerializedName("real_name")
    val realName: String? = null,
    var slug: String? = null,
    var image: String? = null,
    var headline: String? = null,
    var text: String? = null,
    @SerializedName("dropped_out")
    var isDroppedOut: Boolean? = false,
    @SerializedName("entries")
    var newsFeedEntries: List<FeedDataItem>? = null,
) : BasePayload(), Teaser {

    /**
     * Fixed slug strings, kept as compile-time constants.
     */
    companion object {
        const val ALL_PERSONS_SLUG = "love-island"
        const val ALL_EPISODES = "ganze-folgen"
    }
}
