/*
 * Tracking event with the fixed ReportChatMessage key and no parameters.
 */
package events

import analytics.AnalyticsKey
import analytics.ReportChatMessage
import app.feed.items2.BaseTrackingEvent

/**
 * Sent when the user reports a chat message.
 */
class CommentReportedEvent : BaseTrackingEvent() {
    override val key: AnalyticsKey
        get() = ReportChatMessage.INSTANCE
}
