package ads.events

import android.content.Context
import app.resources.BaseFragment
import rtl2.whitelabel.ads.gujems.GujemsTracker
import rtl2.whitelabel.core.featuresConfig
import app.subscription2.SubscriptionManager

/**
 * Base fragment that shows an interstitial ad when attached, unless ads are disabled
 * or the user has an active subscription.
 */
abstract class BaseAdFragment : BaseFragment() {

    /**
     * Tracking key of the interstitial ad; no ad is shown when it is null.
     */
    open fun getTrackingKey(): String? = null

    open fun shouldShowAds(): Boolean {
        return true
    }

    open fun isSwipeEnabled(): Boolean {
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The check runs on every attach, so the interstitial can show again when the fragment is
        // re-attached.
        if (shouldShowAds() && !SubscriptionManager.hasActiveSubscription()) {
            // A local copy keeps the null check and the following call on the same value.
            val configModel = configModel
            if (configModel != null && configModel.showInterstitialAds()) {
                // Gujems is the only interstitial provider handled here.
                if (featuresConfig.isGujemsEnabled()) {
                    trackGujemsAd()
                }
            }
        }
    }

    private fun trackGujemsAd() {
        val trackingKey = getTrackingKey()
        if (trackingKey != null) {
            GujemsTracker.showInterstitial(activity, trackingKey)
        }
    }

}
