/*
 * Wraps a feed item with the extra state a list row needs to bind it: emoji reactions, a person, a
 * row height and a reaction listener.
 */
package app.home.items

import chat.listeners.EmojiReactionListener
import rtl2.whitelabel.core.feed.data.EmojiReactionsModel
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.Person

data class ItemNewsData(
    var feedDataItem: FeedDataItem,
    val emojiReactionsModel: EmojiReactionsModel? = null,
    var person: Person? = null,
    var itemHeight: Int? = 0,
    val actionListener:EmojiReactionListener?=null
) {
    // Equality and hash only depend on the feed item's id.
    override fun equals(other: Any?): Boolean {
        return (other as? ItemNewsData)?.feedDataItem?.id == feedDataItem.id
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which matches equals treating two null ids as the same item.
        return feedDataItem.id?.hashCode() ?: 0
    }
}
