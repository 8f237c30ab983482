// Stand-in for the AdaAds ad SDK (io.ixvalor.androidads): the SDK facade behind AdaAds.adsInterface.
// It keeps the setup, the slots and the header bidders; loads go to the (stand-in) ad views.
package io.ixvalor.androidads.adslots

import android.content.Context
import android.view.View
import com.google.android.gms.ads.admanager.AdManagerAdView
import io.ixvalor.androidads.AdaAdsListener
import io.ixvalor.androidads.adslots.autonative.AutonativeAdSlot
import io.ixvalor.androidads.adslots.autonative.AutonativeConfig
import io.ixvalor.androidads.adslots.banner.BannerAdSlot
import io.ixvalor.androidads.adslots.interstitial.InterstitialAdSlot
import io.ixvalor.androidads.adslots.interstitial.InterstitialConfig
import io.ixvalor.androidads.exceptions.NotInitialisedException
import io.ixvalor.androidads.headerbidder.HeaderBidder
import io.ixvalor.androidads.headerbidder.amazon.Amazon
import io.ixvalor.androidads.headerbidder.contextual.Contextual
import timber.log.Timber

object AdSlotManager : AdaAdsInterface {
    const val VERSION = "1.0"

    var contentUrl: String = ""
        private set
    var nonPersonalizedAds = false
        private set
    var isChild = false
        private set
    var consentManagerEnabled = false
        private set
    var pageAdUnit: String? = null
        private set
    private var config: AdSlotManagerConfig? = null
    private val listeners = ArrayList<AdaAdsListener>()
    private val adSlots = ArrayList<BaseAdSlot>()
    private val headerBidders: List<HeaderBidder> = listOf(Amazon, Contextual)

    override fun enableConsentManager() {
        consentManagerEnabled = true
    }

    override fun setup(config: AdSlotManagerConfig) {
        this.config = config
        headerBidders.forEach { it.init(config) }
        listeners.forEach { it.onInitialised() }
    }

    override fun addListener(listener: AdaAdsListener) {
        listeners.add(listener)
    }

    override fun setNetId(domain: String, interaction: String, appId: String, netId: String, url: String) {
        Timber.i("netId set for %s", domain)
    }

    override fun setIsChild(isChild: Boolean) {
        this.isChild = isChild
    }

    override fun setNewPageImpression(adUnit: String, activityContext: Context) {
        pageAdUnit = adUnit
        reloadHeaderBidder()
    }

    override fun reloadAds() {
        adSlots.forEach { reloadAdSlot(it) }
    }

    override fun createAutonativeAdSlot(context: Context, config: AutonativeConfig, view: View): AutonativeAdSlot {
        if (this.config == null) throw NotInitialisedException()
        return AutonativeAdSlot(context, config, view).also { add(it) }
    }

    override fun createBannerAdSlot(context: Context, config: AdSlotConfig): BannerAdSlot =
        BannerAdSlot(context, config).also { add(it) }

    override fun createInterstitialAdSlot(
        context: Context,
        config: InterstitialConfig,
        showInterstitial: Boolean
    ): InterstitialAdSlot = InterstitialAdSlot(context, config, showInterstitial).also { add(it) }

    private fun add(adSlot: BaseAdSlot) {
        adSlots.add(adSlot)
        if (adSlot.adSlotConfig.load) loadAdSlot(adSlot)
    }

    override fun loadAdSlot(adSlot: BaseAdSlot) {
        headerBidders.forEach { it.appendToAdCall(adSlot.adRequest, adSlot.adSlotConfig.adSizeConfigs) }
        adSlot.loadAd()
    }

    override fun setContentUrl(contentUrl: String) {
        this.contentUrl = contentUrl
        Contextual.setContentUrl(contentUrl)
    }

    override fun reloadAdSlot(adSlot: BaseAdSlot) {
        adSlot.reloadAd()
    }

    override fun reloadHeaderBidder() {
        headerBidders.forEach { it.evaluateRequest() }
    }

    override fun setNonPersonalizedAdsStatus(presentNonPersonalizedAds: Boolean, isChild: Boolean) {
        nonPersonalizedAds = presentNonPersonalizedAds
        this.isChild = isChild
    }

    /** A creative hands its view over for targeting; it is kept in the slot, so this only logs. */
    fun handOverAdView(adView: AdManagerAdView, info: String?) {
        Timber.i("ad view handed over: %s", info)
    }
}
