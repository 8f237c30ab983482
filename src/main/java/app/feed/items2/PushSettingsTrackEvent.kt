/*
 * Builds a push subscribe or unsubscribe event. subscriptionState selects the SubscribePushMessage
 * or UnsubscribePushMessage key when the key is read. The slug, after mapping, becomes the
 * "account name" string parameter, and storyboardContext becomes the "context" string parameter.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.SubscribePushMessage
import analytics.UnsubscribePushMessage
import rtl2.whitelabel.core.pushsettings.data.PushTopic

class PushSettingsTrackEvent(private val slug: String, private val subscriptionState: Boolean, storyboardContext: Boolean, private val type: PushTopic.Type, private val topicPosition: Int, private val topicActivationState: Int) :
    BaseTrackingEvent() {
    override val wrappedClasses: List<Class<*>> get() {
        return emptyList()
    }

    override val key: AnalyticsKey get() {
        return if (subscriptionState) SubscribePushMessage.INSTANCE else UnsubscribePushMessage.INSTANCE
    }

    init {
        addStringParam("account name", getAccountName(slug))
        addStringParam("context", if (storyboardContext) "profile" else "push notifications")
    }

    /**
     * Maps "all" to "highlights"; every other slug, "episode_start" included, passes through
     * unchanged.
     */
    private fun getAccountName(accountName: String): String {
        return when (accountName) {
            "episode_start" -> "episode_start"
            "all" -> "highlights"
            else -> accountName
        }
    }
}
