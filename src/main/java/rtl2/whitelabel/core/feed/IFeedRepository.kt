/*
 * Implementations receive a feed's URLs through initFeed.
 */
package rtl2.whitelabel.core.feed

interface IFeedRepository {
    fun initFeed(feedURLs: IFeedURLs)
}
