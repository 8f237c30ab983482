/*
 * Builds a PushSubscription event for one push topic. Init first sets the account name to the raw
 * slug and adds a numbered "subscribe" pair. It then takes the screen name from the current
 * navigation event and adds labelled account name, status and context string parameters.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.PushSubscription
import app.tracking2.NavigationEvent
import rtl2.whitelabel.core.pushsettings.data.PushTopic

class PushTopicTrackEvent(slug: String, subscribed: Boolean, currentNavigationEvent: NavigationEvent, showPushTopics: Boolean, storyboardContext: Boolean, private val type: PushTopic.Type) :
    BaseTrackingEvent() {
    override val key: AnalyticsKey get() {
        return PushSubscription.INSTANCE
    }

    init {
        setAccountName(slug)
        // "deactivated" overrides the subscribed flag whenever push topics are not shown;
        // otherwise the value is "Y" or "N".
        addPairParam("subscribe", 33, if (!showPushTopics) "deactivated" else if (subscribed) "Y" else "N")
        setScreenName(navigationEvent = currentNavigationEvent)
        addSubscriptionParams(slug, subscribed, storyboardContext)
    }

    private fun addSubscriptionParams(pushTopic: String, subscribed: Boolean, storyboardContext: Boolean) {
        addStringParam("account name", pushTopicLabel(pushTopic))
        addStringParam("status", if (subscribed) "subscribed" else "unsubscribed")
        addStringParam("context", if (storyboardContext) "profile" else "push notifications")
    }

    /**
     * Unlike setAccountName, this string parameter uses display labels, so "all" becomes
     * "Highlights".
     */
    private fun pushTopicLabel(pushTopic: String): String {
        return when (pushTopic) {
            "episode_start" -> "Sendungsstart"
            "all" -> "Highlights"
            else -> pushTopic
        }
    }
}
