/*
 * A start page teaser item parsed by Gson, with timestamps read from snake_case JSON keys, plus an
 * optional feed entry, person or video clip.
 */
package rtl2.whitelabel.core.start.data

import com.google.gson.annotations.SerializedName
import rtl2.whitelabel.core.clips.data.Clip
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.Person

data class FeedTeaserItem(
        @SerializedName("created_at") var createdAt: String?,
        @SerializedName("updated_at") var updatedAt: String?,
        var entry: FeedDataItem?,
        var person: Person?,
        var video: Clip?
)
