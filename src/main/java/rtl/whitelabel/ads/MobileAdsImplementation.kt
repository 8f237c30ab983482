/*
 * Holds the ad unit id and whether a page impression is open, as one shared singleton. initialise
 * stores the id and starts MobileAds. setupNewPageImpressions configures AdaAds with that id and
 * opens an impression. destroyPageImpressions reloads the header bidder only when an impression
 * was opened.
 */
package rtl.whitelabel.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.MobileAds
import io.ixvalor.androidads.AdaAds
import io.ixvalor.androidads.adslots.AdSlotManagerConfig
import rtl.whitelabel.ads.ui.items.RVItemsFactoryStoreAds
import rtl2.whitelabel.core.config.ads.Ads

/**
 * Starts the mobile ads SDK and sets up the ad sales SDK for each new page impression.
 */
object MobileAdsImplementation {

    private var adUnitId: String = RVItemsFactoryStoreAds.adUnitId
    private var pageImpressionActive = false

    fun initialise(context: Context, adUnitId: String = RVItemsFactoryStoreAds.adUnitId) {
        this.adUnitId = adUnitId
        MobileAds.initialize(context) {}
    }

    /**
     * Sets up the ad sales SDK with the ad keys of the config and marks a new page impression.
     */
    fun setupNewPageImpressions(activity: Activity, adsData: Ads.AdsAndroid) {
        val config = AdSlotManagerConfig(activity.applicationContext, adUnitId)
        // Null or empty placement and Criteo ids are skipped, leaving those bidders unset.
        adsData.ottoPlacementId?.takeIf { it.isNotEmpty() }?.let { config.setOttoOrbidder(it) }
        adsData.criteoAdUnitId?.takeIf { it.isNotEmpty() }?.let { config.setCriteo(it, activity.application) }
        // The Yieldlab list becomes a HashMap; a repeated key keeps its last value.
        adsData.yieldLab?.let { list -> config.setYieldlab(HashMap(list.associate { it.key to it.value })) }
        AdaAds.adsInterface.setup(config)
        AdaAds.adsInterface.setNewPageImpression(adUnitId, activity)
        pageImpressionActive = true
    }

    fun destroyPageImpressions() {
        if (pageImpressionActive) AdaAds.adsInterface.reloadHeaderBidder()
        pageImpressionActive = false
    }
}
