/*
 * Loads one store video ad into an AdManagerAdView and turns the load result into the tracker's
 * play events. The view is not added to any layout here, so only the load callbacks matter.
 */
package rtl.whitelabel.ads

import android.content.Context
import ads.events.AdEvent2
import app.config.AdType
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import rtl.whitelabel.ads.ui.items.RVItemsFactoryStoreAds
import rtl2.whitelabel.ads.trackers.AbstractAdTracker

/**
 * Ad tracker of the store ad type: plays one ad from the store ad unit and reports its play state
 * to the registry.
 */
class StoreAdTracker : AbstractAdTracker() {

    override fun getAdType(): AdType = AdType.STORE_AD_TYPE

    fun playAd(context: Context) {
        AdManagerAdView(context).apply {
            adUnitId = RVItemsFactoryStoreAds.adUnitIdForVideos
            setAdSizes(*RVItemsFactoryStoreAds.adSizes)
            adListener = object : AdListener() {
                // A loaded ad counts as played to the end at once: start, the end flag and end are
                // sent in that order.
                override fun onAdLoaded() {
                    sendPlayingStateEvent(AdEvent2.START_PLAYING)
                    sendPlayingToEndFlag(true)
                    sendPlayingStateEvent(AdEvent2.END_PLAYING)
                }

                // Every load error is reported the same way, as ad not available.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    sendPlayingStateEvent(AdEvent2.AD_NOT_AVAILABLE)
                }
            }
            loadAd(RVItemsFactoryStoreAds.adRequest)
        }
    }
}
