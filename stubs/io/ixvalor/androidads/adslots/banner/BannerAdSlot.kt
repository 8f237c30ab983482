// Stand-in for the AdaAds ad SDK (io.ixvalor.androidads): a banner ad slot over an ad manager view.
package io.ixvalor.androidads.adslots.banner

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import io.ixvalor.androidads.adslots.AdSlotConfig
import io.ixvalor.androidads.adslots.BaseAdSlot
import io.ixvalor.androidads.adslots.customtargeting.CustomTargeting
import timber.log.Timber

@SuppressLint("ViewConstructor")
open class BannerAdSlot(context: Context, adSlotConfig: AdSlotConfig) : BaseAdSlot(context, adSlotConfig) {

    val adView: AdManagerAdView = AdManagerAdView(context)

    init {
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                visibility = View.VISIBLE
                synchronized(adSlotListeners) { adSlotListeners.toList() }.forEach { it.onAdLoaded() }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                synchronized(adSlotListeners) { adSlotListeners.toList() }
                    .forEach { it.onAdFailedToLoad(loadAdError.toString()) }
            }
        }
        addView(adView)
    }

    override fun loadAd() {
        adView.adUnitId = adSlotConfig.adUnit
        adView.setAdSizes(*adSlotConfig.adManagerAdSizes)
        appendCustomTargetings()
        adView.loadAd(adRequest.build())
    }

    override fun reloadAd() {
        loadAd()
    }

    override fun getAdSlotSpecificTargetings(): List<CustomTargeting> = emptyList()

    /** App events sent by the creative. */
    open fun handleAppEvent(name: String, info: String?) {
        Timber.i("app event from ad received: $name ; $info")
    }

    fun hideAdView() {
        visibility = View.GONE
    }
}
