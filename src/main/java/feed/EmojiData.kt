/*
 * Bundles a feed entry with its optional reactions model and optional click listener, as the data
 * an EmojiItem row binds.
 */
package feed

import rtl2.whitelabel.core.feed.data.EmojiReactionsModel
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView

class EmojiData(
    val feedDataItem: FeedDataItem,
    val emojiReactions: EmojiReactionsModel?,
    val listener: EmojiContainerView.ReactionClickListener?
)
