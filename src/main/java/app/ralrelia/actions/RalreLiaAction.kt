package app.ralrelia.actions

import rtl2.whitelabel.core.feed.data.FeedDataItem

/**
 * Sealed, so subclasses must sit in this package and module. Each one carries its feed item.
 */
sealed class RalreLiaAction(val item: FeedDataItem)
