/*
 * Contract for classes that create ad items. The default bookkeeping methods forward to the shared
 * AdsPositionCache, so every implementation reads and writes the same per-screen record.
 */
package ads2

import androidx.recyclerview.widget.RecyclerView
import rtl2.whitelabel.core.ads.AdPosition

/**
 * Creates the ad items of a list at the given ad positions. Loaded-ad bookkeeping goes to the
 * AdsPositionCache, keyed by screen id.
 */
interface AdsItemsFactory {

    fun createAds(adPositionsList: List<AdPosition>, recyclerView: RecyclerView?, addIdfa: Boolean)

    fun addLoadedAds(screenId: String?, adPositionsList: MutableList<AdPosition>) {
        AdsPositionCache.addLoadedAds(screenId, adPositionsList)
    }

    fun filterLoadedAds(screenId: String?, adPositionsList: MutableList<AdPosition>) {
        AdsPositionCache.filterLoadedAds(screenId, adPositionsList)
    }
}
