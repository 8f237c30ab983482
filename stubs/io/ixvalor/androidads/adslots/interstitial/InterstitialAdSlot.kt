// Stand-in for the AdaAds ad SDK (io.ixvalor.androidads): an interstitial ad slot. There is no ad
// server here, so a load answers "no fill" to the slot's listeners, on the main thread, unless a
// test's own call (setFilledForTest) lets loads answer "loaded"; a loaded slot made to show its
// interstitial then covers the activity's content.
package io.ixvalor.androidads.adslots.interstitial

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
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
        Handler(Looper.getMainLooper()).post {
            val listeners = synchronized(adSlotListeners) { adSlotListeners.toList() }
            if (!filledForTest) return@post listeners.forEach { it.onAdFailedToLoad("No fill.") }
            listeners.forEach { it.onAdLoaded() }
            val activity = context as? Activity
            if (showInterstitial && parent == null && activity != null) {
                activity.addContentView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                listeners.forEach { it.onAdOpened() }
            }
        }
    }

    override fun reloadAd() {
        loadAd()
    }

    override fun getAdSlotSpecificTargetings(): List<CustomTargeting> = emptyList()

    companion object {
        @Volatile
        private var filledForTest = false

        /** A test's own call: later loads answer "loaded" (true) or "no fill" (false). */
        @JvmStatic
        fun setFilledForTest(filled: Boolean) {
            filledForTest = filled
        }
    }
}
