/*
 * Seven states with two derived checks. isActive is true for the four trial and subscription
 * states, active or cancelled, and isTrial only for the two trial states.
 */
package app.subscription2

/**
 * State of the "vip-fan" entitlement as SubscriptionManager maps it. A cancelled subscription or
 * trial still runs until its expiration date, so it counts as active.
 */
enum class SubscriptionStatus {
    /**
     * Unknown, IsNotActive and IsNotActiveAfterTrial give false for both checks.
     */
    Unknown,
    IsNotActive,
    IsNotActiveAfterTrial,
    ActiveSubscriptionTrial,
    CancelledSubscriptionTrial,
    ActiveSubscription,
    CancelledSubscription;

    fun isActive(): Boolean =
        this == ActiveSubscriptionTrial || this == CancelledSubscriptionTrial ||
            this == ActiveSubscription || this == CancelledSubscription

    fun isTrial(): Boolean = this == ActiveSubscriptionTrial || this == CancelledSubscriptionTrial
}
