/*
 * Adds no parameters; every instance reports under the SendChatMessage key.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.SendChatMessage

/**
 * Sent when the user's own chat message is posted.
 */
class OwnMessageEvent : BaseTrackingEvent() {
    override val key: AnalyticsKey
        get() = SendChatMessage.INSTANCE
}
