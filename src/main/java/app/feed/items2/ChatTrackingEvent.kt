/*
 * Adds no parameters; every instance reports under the ChatNow key.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.ChatNow

/**
 * Sent when the user clicks the chat-now button.
 */
class ChatTrackingEvent : BaseTrackingEvent() {
    override val key: AnalyticsKey
        get() = ChatNow.INSTANCE
}
