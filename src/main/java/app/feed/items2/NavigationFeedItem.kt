/*
 * External-link tracking event with the url, empty when null, and the screen name from the
 * navigation event.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.ExternalLink
import app.tracking2.NavigationEvent

class NavigationFeedItem(url: String?, navigationEvent: NavigationEvent) : BaseTrackingEvent() {

    init {
        setUrl(url ?: "")
        setScreenName(null, navigationEvent)
    }

    override val key: AnalyticsKey
        get() = ExternalLink.INSTANCE
}
