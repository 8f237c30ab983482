/*
 * Turns customer info from the RevenueCat Purchases SDK into a SubscriptionInfo, publishes it
 * through LiveData and derives the paywall and user-status decisions from it. initialize must run
 * first, because it stores the context, starts SubscriptionBootstrap and configures Purchases.
 * refreshCustomerInfo and restorePurchases2 both pass their result to mapSubscriptionInfo. That
 * method picks a status and hands it to publishInfo, which posts the info, may cancel the
 * trial-end alarm and sets UserStatus.status.
 */
package app.subscription2

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.feed.items2.UserStatus
import app.tracking.TrackingSync
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import java.util.Calendar
import rtl2.whitelabel.core.utils.loge

object SubscriptionManager {
    private val mutableInfo = MutableLiveData(SubscriptionInfo())
    val subscriptionInfo: LiveData<SubscriptionInfo> = mutableInfo

    private fun isDebugLogsEnabled(): Boolean {
        return false
    }

    /**
     * Set by initialize and read by publishInfo to cancel the trial-end alarm.
     */
    private lateinit var application: Context

    fun refreshCustomerInfo() {
        // Errors are dropped, so the published info keeps its last value when the fetch fails.
        Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
            override fun onError(error: PurchasesError) {
            }

            override fun onReceived(customerInfo: CustomerInfo) {
                mapSubscriptionInfo(customerInfo)
            }
        })
    }

    private fun mapSubscriptionInfo(customerInfo: CustomerInfo): SubscriptionInfo {
        // Only the entitlement under this key counts; without it, the default unknown-status info
        // is published.
        val entitlement = customerInfo.entitlements["vip-fan"]
        return if (entitlement != null) {
            // There are three cases: inactive, active trial and active paid. In the active cases,
            // willRenew picks between the active status and the cancelled status.
            return if (!entitlement.isActive) {
                TrackingSync.setActive(true)
                // Fallback expiration: seven days after the original purchase
                val calendar = Calendar.getInstance()
                calendar.time = entitlement.originalPurchaseDate
                calendar.add(Calendar.DATE, 7)
                val expirationDate = calendar.time
                // The seven-day fallback applies only when the entitlement has no expiration date.
                // For example, a purchase at time T gives T plus seven calendar days in the
                // default time zone. productIdentifier is null here, so openSubscriptionManagement
                // opens nothing for an inactive entitlement.
                publishInfo(
                    SubscriptionInfo(
                        subscriptionStatus = if (entitlement.periodType == PeriodType.TRIAL || entitlement.unsubscribeDetectedAt != null) {
                            // Chosen when the entitlement was in a trial period or an unsubscribe
                            // was detected; otherwise the status is IsNotActive.
                            SubscriptionStatus.IsNotActiveAfterTrial
                        } else {
                            SubscriptionStatus.IsNotActive
                        },
                        expirationDate = entitlement.expirationDate ?: expirationDate,
                        subscriptionDate = entitlement.originalPurchaseDate,
                        latestSubscriptionDate = entitlement.latestPurchaseDate,
                        isSandbox = entitlement.isSandbox,
                        productIdentifier = null,
                    )
                )
            } else if (entitlement.periodType == PeriodType.TRIAL) {
                TrackingSync.setActive(false)
                // Same seven-day fallback as the inactive case, used only if the trial entitlement
                // lacks an expiration date.
                val calendar = Calendar.getInstance()
                calendar.time = entitlement.originalPurchaseDate
                calendar.add(Calendar.DATE, 7)
                val expirationDate = calendar.time
                publishInfo(
                    SubscriptionInfo(
                        subscriptionStatus = if (entitlement.willRenew) {
                            SubscriptionStatus.ActiveSubscriptionTrial
                        } else {
                            SubscriptionStatus.CancelledSubscriptionTrial
                        },
                        expirationDate = entitlement.expirationDate ?: expirationDate,
                        subscriptionDate = entitlement.originalPurchaseDate,
                        latestSubscriptionDate = entitlement.latestPurchaseDate,
                        isSandbox = entitlement.isSandbox,
                        productIdentifier = entitlement.productIdentifier,
                    )
                )
            } else {
                TrackingSync.setActive(false)
                // The paid case has no fallback, so expirationDate can stay null.
                publishInfo(
                    SubscriptionInfo(
                        subscriptionStatus = if (entitlement.willRenew) {
                            SubscriptionStatus.ActiveSubscription
                        } else {
                            SubscriptionStatus.CancelledSubscription
                        },
                        expirationDate = entitlement.expirationDate,
                        subscriptionDate = entitlement.originalPurchaseDate,
                        latestSubscriptionDate = entitlement.latestPurchaseDate,
                        isSandbox = entitlement.isSandbox,
                        productIdentifier = entitlement.productIdentifier,
                    )
                )
            }
        } else {
            publishInfo(SubscriptionInfo())
        }
    }

    private fun publishInfo(info: SubscriptionInfo): SubscriptionInfo {
        // postValue applies the value on the main thread later, so subscriptionInfo.value may
        // still show the previous info right after this call.
        mutableInfo.postValue(info)
        // Any status other than an active trial cancels the pending trial-end alarm and clears its
        // stored time.
        if (info.subscriptionStatus != SubscriptionStatus.ActiveSubscriptionTrial) {
            TrialEndNotificationScheduler.cancelTrialEndNotification(application)
        }
        // An active trial maps to "trial", other active statuses to "vip" and everything else to
        // "free".
        UserStatus.status = when {
            info.subscriptionStatus.isActive() -> {
                when {
                    info.subscriptionStatus.isTrial() -> {
                        "trial"
                    }
                    else -> {
                        "vip"
                    }
                }
            }
            else -> {
                "free"
            }
        }
        return info
    }

    fun initialize(context: Application) {
        this.application = context
        SubscriptionBootstrap.init(context)
        Purchases.debugLogsEnabled = isDebugLogsEnabled()
        val apiKey = "YOUR_REVENUECAT_API_KEY"
        val configuration = PurchasesConfiguration.Builder(context, apiKey).build()
        // configure runs before refreshCustomerInfo, which goes through Purchases.sharedInstance.
        Purchases.configure(configuration)

        refreshCustomerInfo()
    }

    fun hasActiveSubscription(): Boolean {
        // Reads the last applied LiveData value, so it can lag behind a post that is still
        // pending.
        return subscriptionInfo.value?.subscriptionStatus?.isActive() == true
    }

    suspend fun awaitReady(): Boolean {
        return SubscriptionBootstrap.awaitReady()
    }

    suspend fun shouldShowPaywall(): Boolean {
        val enabled = SubscriptionBootstrap.awaitReady()
        val hasActiveSubscription = hasActiveSubscription()
        // Waits for the bootstrap first; the paywall is shown only when the bootstrap reports
        // enabled and no active subscription is known at that moment.
        return enabled && hasActiveSubscription.not()
    }

    fun openSubscriptionManagement(activity: Activity) {
        try {
            val sku = subscriptionInfo.value?.productIdentifier
            if (sku != null) {
                val bloc = "https://play.google.com/store/account/subscriptions?sku=${sku}&package=com.example.app"
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(bloc)
                    )
                )
            }
        } catch (e: ActivityNotFoundException) {
            // Raised when no activity handles the view intent; the error is logged and shown as a
            // long toast.
            loge("unsubscribe error", e)
            Toast.makeText(
                activity,
                e.toString(),
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    /**
     * Same path as refreshCustomerInfo, but asks Purchases to restore purchases; errors are
     * likewise dropped.
     */
    fun restorePurchases2() {
        Purchases.sharedInstance.restorePurchases(object : ReceiveCustomerInfoCallback {
            override fun onError(error: PurchasesError) {
            }

            override fun onReceived(customerInfo: CustomerInfo) {
                mapSubscriptionInfo(customerInfo)
            }
        })
    }
}
