/*
 * All three URLs are nullable, so a feed does not have to provide every one of them.
 */
package rtl2.whitelabel.core.feed

/**
 * The URLs a feed is loaded from: the feed itself, the list of its filters and the feed of one
 * filter (the filter's slug is appended).
 */
interface IFeedURLs {
    val feedUrl: String?
    val feedFilterUrl: String?
    val feedFilterSpecificUrl: String?
}
