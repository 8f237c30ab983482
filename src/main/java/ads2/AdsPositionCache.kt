/*
 * Gates ad creation for a screen. createAdsFromData drops placeholders whose index was already
 * served, asks the configured factory for the rest, then records them under the screen's label.
 * resetAds forgets a screen, so its next pass creates every ad again.
 */
package ads2

import app.subscription2.SubscriptionManager
import rtl.whitelabel.ads.ui.items.RVItemsFactoryGujemsAds
import rtl.whitelabel.ads.ui.items.RVItemsFactoryStoreAds
import rtl2.whitelabel.core.ads.AdPosition
import rtl2.whitelabel.core.featuresConfig

/**
 * Remembers per screen which ad positions already hold an ad, so a list gets each ad once until
 * its ads are reset.
 */
object AdsPositionCache {

    val instance: AdsPositionCache
        get() = this

    private val loadedAds = HashMap<String?, MutableList<AdPosition>>()

    /**
     * Picked once, on first use. If neither ad feature is enabled it stays null, and no ads are
     * ever created.
     */
    private val factory: AdsItemsFactory? by lazy {
        when {
            featuresConfig.isGujemsEnabled() -> RVItemsFactoryGujemsAds()
            featuresConfig.isMobileAdsEnabled() -> RVItemsFactoryStoreAds()
            else -> null
        }
    }

    fun resetAds(label: String?) {
        loadedAds.remove(label)
    }

    fun addLoadedAds(screenId: String?, adPositionsList: MutableList<AdPosition>) {
        // Appends rather than replaces, so recording the same positions twice keeps both copies.
        // Filtering only compares indexes, so the duplicates change nothing.
        loadedAds.getOrPut(screenId) { mutableListOf() }.addAll(adPositionsList)
    }

    /**
     * Removes from the list the positions whose index already holds an ad on this screen.
     */
    fun filterLoadedAds(screenId: String?, adPositionsList: MutableList<AdPosition>) {
        val loaded = loadedAds[screenId] ?: return
        // Matches on indexOfPosition only: with index 3 already loaded, an incoming list of 3 and
        // 7 keeps just 7.
        adPositionsList.removeAll { position -> loaded.any { it.indexOfPosition == position.indexOfPosition } }
    }

    /**
     * Creates the ads of a selectable screen only while it is selectable.
     */
    fun checkAds(selectable: Selectable) {
        if (selectable.isSelectable) createAdsFromData(selectable)
    }

    fun createAdsFromData(selectable: Selectable) {
        val itemsFactory = factory ?: return
        if (featuresConfig.areAdsDisabled() || SubscriptionManager.hasActiveSubscription()) return
        val positions = selectable.items2.filterIsInstance<AdPosition>().toMutableList()
        itemsFactory.filterLoadedAds(selectable.label, positions)
        if (positions.isEmpty()) return
        itemsFactory.createAds(positions, selectable.recyclerView, true)
        // Recorded only after createAds returns, so if creation throws, the positions stay
        // unrecorded.
        itemsFactory.addLoadedAds(selectable.label, positions)
    }
}
