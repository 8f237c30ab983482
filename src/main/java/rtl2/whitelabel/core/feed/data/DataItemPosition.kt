package rtl2.whitelabel.core.feed.data

/**
 * Base of the items a feed list shows.
 */
open class DataItemPosition
