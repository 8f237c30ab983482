/*
 * Push-open tracking event: the fixed OpenPushMessage key plus the push topic, stored as a string
 * parameter named topic.
 */
package feed

import analytics.AnalyticsKey
import analytics.OpenPushMessage
import app.feed.items2.BaseTrackingEvent

/**
 * Tracks an app start from a push message of the given topic.
 */
class ProgressState(topic: String) : BaseTrackingEvent() {
    override val key: AnalyticsKey
        get() = OpenPushMessage.INSTANCE

    init {
        addStringParam("topic", topic)
    }
}
