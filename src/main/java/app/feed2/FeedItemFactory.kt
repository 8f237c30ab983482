/*
 * Turns a feed data item into a recycler item, picking the teaser kind from the item's type slug.
 * create hands off to createForType, which flags the item as reached from a teaser row and then
 * builds a podcast teaser, a clip roll item through createForData for video, or a news teaser for
 * any other or null type. Each item's callback forwards selection changes to the optional listener
 * and does nothing when it is null.
 */
package app.feed2

import app.feed.PodcastTeaser
import app.feed.RollNewsTeaser
import app.feed.TeaseRollItem
import app.feed.TeaserRollClipData
import chat.listeners.EmojiReactionListener
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.FeedType

object FeedItemFactory {
    private fun createForType(item: FeedDataItem,
                                   padding1: Int,
                                   padding2:Int,
                                   listener: EmojiReactionListener?): RecyclerItem {
        // The flag is set on the caller's own item before any branch, so every returned teaser
        // sees it.
        item.isNavigationFromTeaserRow = true

        return when(item.type?.slug) {
            FeedType.PODCAST -> {
                PodcastTeaser(item, padding1, padding1, { listener?.onSelectionChanged(it) })
            }

            FeedType.VIDEO -> {
                // The item and its showDate are wrapped as clip data so video shares the same
                // builder as direct callers of createForData.
                createForData(TeaserRollClipData(item, item.showDate), padding1, padding2, listener)
            }

            else -> RollNewsTeaser(item, padding1, padding2, { listener?.onSelectionChanged(it) })
        }
    }

    fun create(feedItem: FeedDataItem,
               padding1: Int,
               padding2:Int,
               listener: EmojiReactionListener?): RecyclerItem {
        return createForType(feedItem, padding1, padding2, listener)
    }

    fun createForData(data: TeaserRollClipData, padding1: Int, padding2: Int, listener: EmojiReactionListener?): RecyclerItem {
        return TeaseRollItem(data, padding1, padding2, { listener?.onSelectionChanged(it) })
    }
}
