/*
 * Chooses which of FeedPagingRepository's two paging states a call uses.
 */
package rtl2.whitelabel.core.feed

/**
 * Whether the whole feed or the feed of one filter is paged.
 */
enum class FeedPagingType {
    FEED,
    FILTER
}
