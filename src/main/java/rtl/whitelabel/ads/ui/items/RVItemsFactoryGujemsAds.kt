/*
 * Loads one banner ad slot per requested ad position and, once all of them have reported back,
 * inserts them as ad rows into a RecyclerView's ItemAdapter. createAds passes the positions to
 * loadGujemAds, which builds a config and slot for each position and attaches an AdResponse that
 * wraps a listener. Each listener adds an AdViewData entry to one shared list. When that list's
 * size reaches the number of positions, the callback sorts the entries by index and places them in
 * the adapter. Per-screen bookkeeping of loaded positions is handed to the AdsPositionCache
 * singleton.
 */
package rtl.whitelabel.ads.ui.items

import ads2.AdsItemsFactory
import ads2.AdsPositionCache
import androidx.recyclerview.widget.RecyclerView
import app.consent.ConsentManager
import app.resources.StringIds
import app.tracking.TrackingSync
import app.util.getAppController
import app.util.getDrawable
import app.util.log.AppLog
import io.ixvalor.androidads.AdaAds
import io.ixvalor.androidads.adslots.AdSlotConfig
import io.ixvalor.androidads.adslots.DeviceType
import io.ixvalor.androidads.adslots.banner.BannerAdSlot
import rtl2.whitelabel.common.recyclerv2.ItemAdapter
import rtl2.whitelabel.core.ads.AdPosition
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.ads.AdsConfig

class RVItemsFactoryGujemsAds : AdsItemsFactory {

    /**
     * Both cache methods forward unchanged to AdsPositionCache, keyed by screenId, which may be
     * null.
     */
    override fun addLoadedAds(
        screenId: String?,
        adPositionsList: MutableList<AdPosition>
    ) {
        AdsPositionCache.instance.addLoadedAds(screenId, adPositionsList)
    }

    override fun filterLoadedAds(
        screenId: String?,
        adPositionsList: MutableList<AdPosition>
    ) {
        AdsPositionCache.instance.filterLoadedAds(screenId, adPositionsList)
    }

    override fun createAds(
        adPositionsList: List<AdPosition>,
        recyclerView: RecyclerView?,
        addIdfa: Boolean
    ) {
        AppLog.info("GUJEM: load ads: ${adPositionsList.size}")
        loadGujemAds(
            adPositionsList,
            addIdfa
        ) { adsList ->
            val adapter = recyclerView?.adapter
            // If recyclerView is null or its adapter is not an ItemAdapter, itemAdapter is null
            // and every insert below does nothing, but the list is still cleared.
            val itemAdapter = adapter as? ItemAdapter

            val errorImage =
                getDrawable(
                    StringIds.errorImage
                )
            // Ascending order matters because each insert shifts later rows down. Ads at 2 and 5
            // end up at 2 and 5, but inserting 5 first would push it to 6 after the insert at 2.
            adsList
                .asSequence()
                .sortedBy {
                    it.index
                }
                .forEach { ad ->
                    ad.bannerAdSlot?.also {
                        AppLog.warn("GUJEM: adding item on position: ${ad.index}")
                        //let's remove previously added item
                        val prevAdapterItem = itemAdapter?.items?.getOrNull(ad.index)
                        // Only an existing ad row at the same index is replaced; any other row
                        // type is kept and shifts down by one.
                        if (prevAdapterItem is RVItemGujemAd) {
                            itemAdapter?.items?.removeAt(ad.index)
                            itemAdapter?.notifyItemRemoved(ad.index)
                        }

                        // Insert here to current index
                        itemAdapter?.items?.add(
                            ad.index, RVItemGujemAd(
                                it,
                                ad.index,
                                ad.addPadding,
                                errorImage
                            )
                        )

                        AppLog.info("GUJEM ADS RELOADED => inserting new items: adapter is set: ${itemAdapter != null} , adding view on index =>${ad.index}")

                        itemAdapter?.notifyItemInserted(ad.index)
                    }

                }
            // This empties the loadedAds list owned by loadGujemAds, since the callback receives
            // that same list.
            adsList.clear()
        }
    }

    /**
     * Loads gujem ad view
     * @adPositionsList the list of positions on which gujems can be loaded
     */
    private fun loadGujemAds(
        adPositionsList: List<AdPosition>,
        addIdfa: Boolean,
        adsLoadingDone: (MutableList<AdViewData>) -> Unit
    ) {
        // One list is shared by every listener created in this call, and completion is detected
        // only by its size.
        val loadedAds = arrayListOf<AdViewData>()
        adPositionsList.forEach { rvPosition ->
            val adConfig = AdSlotConfig(
                position = 1,
                isIndexPage = false,
                deviceType = DeviceType.PHONE
            )
            // Only the first comma-separated zone is used, so zone "news,top" gives BASE_ZONE/news
            // and a null zone gives BASE_ZONE/_default. An empty zone yields an empty last segment
            // rather than _default.
            adConfig.adUnit =
                "${AdsConfig.BASE_ZONE}/${rvPosition.zone?.split(",")?.getOrNull(0) ?: "_default"}"

            adConfig.load = false

            val adSlot =
                AdaAds.adsInterface.createBannerAdSlot(getAppController(), adConfig)

            val adResponseListener = AdResponse(
                index = rvPosition.indexOfPosition,
                allPositionsCount = adPositionsList.size,
                bannerAdSlot = adSlot,
                addPadding = rvPosition.addPadding,
                adapterNotifyListener = object : AdapterNotifyListener {
                    override fun invoke(
                        index: Int,
                        allPositionsCount: Int,
                        gujemsView: BannerAdSlot?,
                        addPadding: Boolean
                    ) {
                        loadedAds.add(
                            AdViewData(
                                index,
                                adSlot,
                                addPadding
                            )
                        )
                        // The callback runs only when the count exactly matches the number of
                        // positions. If any slot never reports, nothing is inserted, and an empty
                        // position list never triggers it.
                        if (loadedAds.size == allPositionsCount) {
                            adsLoadingDone.invoke(loadedAds)
                        }
                    }
                }
            )
            if (addIdfa) {
                val gujemsCode = ConfigsRepository.consent?.grunerUndJahr
                if (TrackingSync.instance.isEnabled()) {
                    // result is not used, the ad is loaded regardless of consent
                    ConsentManager.getConsentedVendors().contains(gujemsCode)
                }
            }
            // The listener is attached before loadAd, so it is in place before the load starts.
            adSlot.addListener(adResponseListener)
            adSlot.loadAd()
        }
    }

    /**
     * Callback contract handed to AdResponse; the invoke operator lets it be called like a
     * function.
     */
    interface AdapterNotifyListener {
        operator fun invoke(
            index: Int,
            allPositionsCount: Int,
            gujemsView: BannerAdSlot?,
            addPadding: Boolean
        )
    }
}
