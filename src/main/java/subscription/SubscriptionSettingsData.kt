/*
 * Holds one snapshot of settings screen state; isLoading defaults to false.
 */
package subscription

import app.subscription2.SubscriptionInfo

data class SubscriptionSettingsData(
    val title: String,
    val experimentsEnabled: Boolean,
    val subscriptionInfo: SubscriptionInfo,
    var isLoading: Boolean = false
)
