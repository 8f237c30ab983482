/*
 * Tracking event with the fixed ChatNow key and no parameters.
 */
package events

import analytics.AnalyticsKey
import analytics.ChatNow
import app.feed.items2.BaseTrackingEvent

/**
 * Sent when the chat server resumes a paused chat.
 */
class ChatResumedEvent : BaseTrackingEvent() {
    override val key: AnalyticsKey
        get() = ChatNow.INSTANCE
}
