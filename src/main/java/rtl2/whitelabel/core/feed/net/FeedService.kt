package rtl2.whitelabel.core.feed.net

/**
 * The service of the main feed; FeedRepository sets its URLs.
 */
object FeedService : BaseFeedService()
