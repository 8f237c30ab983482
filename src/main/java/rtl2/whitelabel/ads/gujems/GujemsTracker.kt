/*
 * Sets up the ad SDK from the loaded config and shows interstitial ad slots on request. As a
 * lifecycle observer, initialise runs on ON_CREATE: it builds one AdSlotManagerConfig, adds each
 * optional provider the config supplies and passes the result to setup. showInterstitial creates a
 * slot only when it is given both an activity and an ad zone.
 */
package rtl2.whitelabel.ads.gujems

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.ixvalor.androidads.AdaAds
import io.ixvalor.androidads.adslots.AdSlotManagerConfig
import io.ixvalor.androidads.adslots.interstitial.InterstitialConfig
import app.config.AppConfig
import app.util.getAppController
import rtl2.whitelabel.AppController
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.ads.Ads

object GujemsTracker : LifecycleObserver {


    /**
     * Does nothing when adZone or targetActivity is null; a non-null zone becomes the adUnit of
     * the interstitial config.
     */
    fun showInterstitial(targetActivity: Activity?, adZone: String?) {
        adZone?.apply {
            val config = InterstitialConfig(false).apply {
                adUnit = adZone
            }

            targetActivity?.let {
                AdaAds.getAdsInterface().createInterstitialAdSlot(it, config, true)
            }
        }
    }

    // Sets up the ad SDK from the ads part of the current config
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun initialise() {
        // With no config value loaded, ad is null, every optional provider below is skipped and
        // setup still runs with the base config.
        val ad = ConfigsRepository.getConfig().value?.ads?.adsData
        val yieldLabData: List<Ads.YieldLabData>?

        val mConfig: AdSlotManagerConfig = AdSlotManagerConfig(getAppController(), AppConfig.INSTANCE.supportEmail)
        mConfig.setTestMode(false)

        ad?.ottoPlacementId?.takeIf { it.isNotEmpty() }?.let {
            mConfig.setOttoOrbidder(it)
        }

        ad?.criteoAdUnitId?.takeIf { it.isNotEmpty() }?.let {
            mConfig.setCriteo(it, getAppController())
        }

        yieldLabData = ad?.yieldLab

        // The list becomes a map by key, so a repeated key keeps its last value; an empty list
        // still sets an empty map.
        yieldLabData?.let { list ->
            val mParams = HashMap<String, String>()
            list.forEach {
                mParams.put(it.key, it.value)
            }
            mConfig.setYieldlab(mParams)
        }

        AdaAds.getAdsInterface().setup(mConfig)
    }


}
