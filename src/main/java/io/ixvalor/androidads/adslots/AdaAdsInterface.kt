package io.ixvalor.androidads.adslots

import android.content.Context
import android.view.View

import io.ixvalor.androidads.AdaAdsListener
import io.ixvalor.androidads.adslots.autonative.AutonativeAdSlot
import io.ixvalor.androidads.adslots.autonative.AutonativeConfig
import io.ixvalor.androidads.adslots.banner.BannerAdSlot
import io.ixvalor.androidads.adslots.interstitial.InterstitialAdSlot
import io.ixvalor.androidads.adslots.interstitial.InterstitialConfig
import io.ixvalor.androidads.exceptions.NotInitialisedException

/**
All functions you can use with the AdaAds object in order to initialize the framework, create AdSlots and load them with an advertisement.
*/
interface AdaAdsInterface {

    /**
       Call this function to enable the consent manager.
     */
    fun enableConsentManager()

    /**
     Call this function to setup the framework for further integration of the AdaAds.

     @param config Configuration Object with all the necessary data.
     */
    fun setup(
        config: AdSlotManagerConfig
    )

    /**
     This is needed to add listener to the framework to catch callbacks
     @param listener an interface with callback functions
     */
    fun addListener(listener: AdaAdsListener)

    /**
     Enable user tracking for Ad customization
     @param domain your application's domain
     @param interaction the interaction Object
     @param appId your application's id
     @param netId the users net id
     @param url the url
     */
    fun setNetId(
        domain: String,
        interaction: String,
        appId: String,
        netId: String,
        url: String
    )

    /**
     Sets whether the content is aimed at children
     @param isChild true if the content is aimed at children
     */
    fun setIsChild(isChild: Boolean)

    /**
     Marks a new page impression for the given ad unit
     @param adUnit the ad unit of the new page
     @param activityContext the current activity context
     */
    fun setNewPageImpression(
            adUnit: String, activityContext: Context
    )
    /**
     Reloads all added ad slots
     */
    fun reloadAds()

    /**
    Creates a new autonative ad slot with a default configuration, loads always the AdSlot into the view.
    @param config Configuration Object with all the necessary data.
    @param context The context from the view, meaning the Activity where the slot was added.
    @param view the view the AdSlot shall be loaded in.
    @return A AutonativeAdSlot
    **/
    @kotlin.jvm.Throws(NotInitialisedException::class)
    fun createAutonativeAdSlot(
        context: Context,
        config: AutonativeConfig,
        view: View
    ): AutonativeAdSlot

    /**
     Creates a new banner ad slot with a default configuration.
     @param config Configuration Object with all the necessary data.
     @param context The context from the view, meaning the Activity where the slot was added.
     @return A Banner Ad Slot
     **/
    fun createBannerAdSlot(context: Context, config: AdSlotConfig): BannerAdSlot
    /**
    Creates a new interstitial ad slot with a default configuration.
    @param showInterstitial determines if the ad slot shall display the loaded ad instantly.
    @param config Configuration Object with all the necessary data.
    @param context The context from the view, meaning the Activity where the slot was added.
    @return A Interstitial AdSlot
    **/
    fun createInterstitialAdSlot(
        context: Context,
        config: InterstitialConfig,
        showInterstitial: Boolean
    ): InterstitialAdSlot

    /**
     Loads the given ad slot
     @param adSlot The ad slot to load
     */
    fun loadAdSlot(adSlot: BaseAdSlot)
    /**
        Change the content url for e.g. a new page
        @param contentUrl the current content url (page url)
        @sample {@link AdaAds.setContentUrl("https://site.example/foo/bar")}
     */
    fun setContentUrl(contentUrl: String)

    /**
       Reload a slot
     */
    fun reloadAdSlot(adSlot: BaseAdSlot)

    /**
       Reload Header Bidder
     */
    fun reloadHeaderBidder()

    /**
     Configure the data privacy for the framework.
     Pass if any non-personal data like e.g., contextual data may be used for targeting and serving personalized ads.
     Caution: Make sure to collect consent and process the value collected upfront, as this will influence serving options for EU traffic
     @param presentNonPersonalizedAds whether non-personalized ads shall be presented
     @param isChild set this to true, if your content is aimed at children, otherwise set it to false
     @sample {@link AdaAds.setNonPersonalizedAdsStatus(true, false)}
     */
    fun setNonPersonalizedAdsStatus(
        presentNonPersonalizedAds: Boolean,
        isChild: Boolean
    )
}
