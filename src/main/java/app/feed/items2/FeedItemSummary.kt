/*
 * Tracking events for feed items. FeedItemSummary reports the chosen emoji for one item together
 * with its title, account, topic, date and time.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.ChooseEmoji
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.FeedTopic

// Tracks the emoji chosen for a feed item
class FeedItemSummary(feedDataItem: FeedDataItem, emojiPosition: Int): BaseTrackingEvent() {

    init {
        // A missing title or topic becomes an empty string.
        setTitle(feedDataItem.title ?: "")
        setItemId(feedDataItem.itemStringId)
        setAccountName(feedDataItem.accountName)
        setDate(feedDataItem.dateTimePair.first)
        setTime(feedDataItem.dateTimePair.second)
        // The emoji position is sent twice: as pair param 29 and as the string param emoji number
        // in addFields.
        addPairParam("emoji_number", 29, emojiPosition.toString())
        addFields(feedDataItem, emojiPosition)
    }

    private fun addFields(feedItem: FeedDataItem, emojiPosition: Int) {
        addStringParam("account name", feedItem.accountName)
        addStringParam("title", feedItem.title ?: "")
        addStringParam("content topic", feedItem.topic?.name ?: "")
        addStringParam("emoji number", emojiPosition.toString())
    }
    
    override val key: AnalyticsKey
        get() = ChooseEmoji.INSTANCE
    override val wrappedClasses: List<Class<*>>
        get() = getDefaultClasses()
    
}
