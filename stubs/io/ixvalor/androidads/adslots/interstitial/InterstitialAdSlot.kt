// Stand-in for the AdaAds ad SDK (io.ixvalor.androidads): an interstitial ad slot. There is no ad
// server here, so a load answers "no fill" to the slot's listeners.
package io.ixvalor.androidads.adslots.interstitial

import android.annotation.SuppressLint
import android.content.Context
import io.ixvalor.androidads.adslots.AdSlotConfig
import io.ixvalor.androidads.adslots.BaseAdSlot
import io.ixvalor.androidads.adslots.customtargeting.CustomTargeting

class InterstitialConfig(isIndexPage: Boolean) : AdSlotConfig(0, isIndexPage)

@SuppressLint("ViewConstructor")
class InterstitialAdSlot(
    context: Context,
    config: InterstitialConfig,
    val showInterstitial: Boolean
) : BaseAdSlot(context, config) {

    override fun loadAd() {
        appendCustomTargetings()
        synchronized(adSlotListeners) { adSlotListeners.toList() }.forEach { it.onAdFailedToLoad("No fill.") }
    }

    override fun reloadAd() {
        loadAd()
    }

    override fun getAdSlotSpecificTargetings(): List<CustomTargeting> = emptyList()
}
