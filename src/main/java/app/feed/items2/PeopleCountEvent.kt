/*
 * The key is chosen once, at construction: subscribe when enabled, unsubscribe otherwise. The
 * count goes out as decimal text, so 12 becomes "12", beside a fixed account name.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.SubscribePushMessage
import analytics.UnsubscribePushMessage

/**
 * Sent when the "all actors" push switch is turned on or off, with the number of people it
 * covers.
 */
class PeopleCountEvent(enabled: Boolean, peopleCount: Int) : BaseTrackingEvent() {
    override val key: AnalyticsKey = if (enabled) SubscribePushMessage.INSTANCE else UnsubscribePushMessage.INSTANCE

    init {
        addStringParam("account name", "all actors")
        addStringParam("people count", peopleCount.toString())
    }
}
