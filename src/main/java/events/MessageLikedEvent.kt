/*
 * Tracking event with the fixed LikeChatMessage key and no parameters.
 */
package events

import analytics.AnalyticsKey
import analytics.LikeChatMessage
import app.feed.items2.BaseTrackingEvent

/**
 * Sent when the user likes a chat message.
 */
class MessageLikedEvent : BaseTrackingEvent() {
    override val key: AnalyticsKey
        get() = LikeChatMessage.INSTANCE
}
