/*
 * Adds no parameters; every instance reports under the CheckinNow key.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.CheckinNow

/**
 * Sent when the user clicks the check-in-now button.
 */
class CheckinTrackingEvent : BaseTrackingEvent() {
    override val key: AnalyticsKey
        get() = CheckinNow.INSTANCE
}
