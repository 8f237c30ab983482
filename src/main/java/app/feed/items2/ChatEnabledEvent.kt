/*
 * Adds no parameters; every instance reports under the PauseChat key.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.PauseChat

/**
 * Sent when the user pauses the chat's auto scroll.
 */
class ChatEnabledEvent : BaseTrackingEvent() {
    override val key: AnalyticsKey
        get() = PauseChat.INSTANCE
}
