package app.feed

import rtl2.whitelabel.core.feed.data.QuaviTiaModel
import rtl2.whitelabel.core.feed.data.FeedDataItem

data class PodcastItemData(
    val feedDataItem: FeedDataItem,
    val quaviTiaModel: QuaviTiaModel?
) {
    /**
     * Prints both properties under the label PodCastItemData.
     */
    override fun toString(): String =
        "PodCastItemData(feedDataItem=$feedDataItem, quaviTiaModel=$quaviTiaModel)"
}
