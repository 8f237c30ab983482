package app.ralrelia.actions

import rtl2.whitelabel.core.feed.data.FeedDataItem

/**
 * Equality compares only the feed item.
 */
data class RalreLiaSwipeAction(private val feedDataItem: FeedDataItem) : RalreLiaAction(feedDataItem)
