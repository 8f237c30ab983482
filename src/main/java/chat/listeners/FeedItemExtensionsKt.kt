/*
 * Passes a feed item to the listener as a tracking item; a null item does nothing.
 */
package chat.listeners

import app.feed.FeedItemBuilder
import rtl2.whitelabel.core.feed.data.FeedDataItem

fun EmojiReactionListener.applyFeedItem(item: FeedDataItem?) {
    val trackingItem = item?.let { FeedItemBuilder.toTrackingItem(it) } ?: return
    onSelectionChanged(trackingItem)
}

/**
 * Gives Java callers a plain static function under this name.
 */
@JvmName("applyFeedItemTo")
fun applyFeedItem(listener: EmojiReactionListener, item: FeedDataItem?) = listener.applyFeedItem(item)
