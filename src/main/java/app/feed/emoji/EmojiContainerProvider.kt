/*
 * bindEmojiReactions reads these three values once at the start of a bind. The model's isEnabled
 * decides whether the container is shown, and the item's id keys the stored reaction.
 */
package app.feed.emoji

import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.EmojiReactionsModel
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView

/**
 * Hands EmojiReactionsHelper what a row shows reactions with: the container view, the reaction set
 * and the feed item voted on.
 */
interface EmojiContainerProvider {
    fun emojiContainer(): EmojiContainerView
    fun emojiReactionsModel(): EmojiReactionsModel
    fun feedDataItem(): FeedDataItem
}
