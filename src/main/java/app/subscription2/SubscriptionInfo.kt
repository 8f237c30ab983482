/*
 * Immutable subscription snapshot; every field has a default, so SubscriptionInfo() means unknown
 * status with no dates or product.
 */
package app.subscription2

import java.util.Date

data class SubscriptionInfo(
    val subscriptionStatus: SubscriptionStatus = SubscriptionStatus.Unknown,
    val expirationDate: Date? = null,
    val subscriptionDate: Date? = null,
    val latestSubscriptionDate: Date? = null,
    val isSandbox: Boolean = false,
    val productIdentifier: String? = null,
) {
    val status get() = subscriptionStatus
    val date get() = expirationDate
}
