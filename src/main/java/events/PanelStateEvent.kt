/*
 * Tracking event whose key depends on a flag set at construction, e.g. collapsed true reports
 * AudioPlayerFold, false reports AudioPlayerExtend.
 */
package events

import analytics.AnalyticsKey
import analytics.AudioPlayerExtend
import analytics.AudioPlayerFold
import app.feed.items2.BaseTrackingEvent

/**
 * Sent when the podcast player bar is folded (collapsed true) or extended again.
 */
class PanelStateEvent(private val collapsed: Boolean) : BaseTrackingEvent() {
    override val key: AnalyticsKey
        get() = if (collapsed) AudioPlayerFold.INSTANCE else AudioPlayerExtend.INSTANCE
}
