/*
 * Implements TopicSubscription by passing topic subscribe and unsubscribe calls to Firebase Cloud
 * Messaging and logging each outcome.
 */
package rtl2.whitelabel.core.pushsettings.controller

import com.google.firebase.messaging.FirebaseMessaging
import rtl2.whitelabel.core.utils.loge

object MobileServicesTopicSubscription : TopicSubscription {
    /**
     * Returns before Firebase finishes, and the success flag is only logged, so callers cannot
     * react to a failed subscription.
     */
    override fun subscribeToTopic(topic: String) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
            .addOnCompleteListener { task ->
                loge("Subscribing to topic $topic RESULT: ${task.isSuccessful}")
            }
    }

    override fun unsubscribeFromTopic(topic: String) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
            .addOnCompleteListener { task ->
                loge("UnSubscribing to topic $topic RESULT: ${task.isSuccessful}")
            }
    }
}
