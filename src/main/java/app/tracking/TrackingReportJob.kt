/*
 * Tracking event for a segment switch: it always reports the SwitchScreen key, and the constructor
 * passes the segment title, even when null, to setScreenName.
 */
package app.tracking

import analytics.AnalyticsKey
import analytics.SwitchScreen
import app.feed.items2.BaseTrackingEvent

/**
 * Sent when the user switches to another segment of a segmented screen; the segment's title is
 * sent as the screen name.
 */
class TrackingReportJob(segmentTitle: String?) : BaseTrackingEvent() {
    override val key: AnalyticsKey
        get() = SwitchScreen.INSTANCE

    init {
        setScreenName(segmentTitle)
    }
}
