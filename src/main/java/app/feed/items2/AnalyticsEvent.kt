/*
 * Adds no parameters; its key getter always returns the Logout key.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.Logout

/**
 * Sent when the user is logged out.
 */
class AnalyticsEvent : BaseTrackingEvent() {
    override val key: AnalyticsKey
        get() = Logout.INSTANCE
}
