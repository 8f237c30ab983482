/*
 * Holds a podcast feed entry together with its nullable emoji reactions model, and toString prints
 * both.
 */
package app.feed

import rtl2.whitelabel.core.feed.data.EmojiReactionsModel
import rtl2.whitelabel.core.feed.data.FeedDataItem

data class PodcastItemData(
    val feedDataItem: FeedDataItem,
    val emojiReactionsModel: EmojiReactionsModel?
) {
    override fun toString(): String =
        "PodCastItemData(feedDataItem=$feedDataItem, emojiReactionsModel=$emojiReactionsModel)"
}
