package feed

import rtl2.whitelabel.core.feed.data.QuaviTiaModel
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView

/**
 * Data for one EmojiItem. The reactions and the listener may each be null.
 */
class EmojiData(
    val feedDataItem: FeedDataItem,
    val quaviTia: QuaviTiaModel?,
    val listener: EmojiContainerView.ReactionClickListener?
)
