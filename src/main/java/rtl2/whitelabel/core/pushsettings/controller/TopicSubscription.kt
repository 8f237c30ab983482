/*
 * Two calls, each adding or removing one topic subscription.
 */
package rtl2.whitelabel.core.pushsettings.controller

/**
 * Subscribes the device to push topics of the push service.
 */
interface TopicSubscription {
    fun subscribeToTopic(topic: String)

    fun unsubscribeFromTopic(topic: String)
}
