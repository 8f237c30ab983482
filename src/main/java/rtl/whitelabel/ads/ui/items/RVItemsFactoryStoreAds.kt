/*
 * Creates Google Ad Manager banner views for requested list positions, loads them and puts the
 * loaded ones into a RecyclerView's ItemAdapter. createAds builds the views on a one-thread
 * executor, then moves to the main thread to call loadAds. loadAds attaches a GoogleAdListener to
 * each view and gathers the answers; once every view has answered, addLoadedAdsInAdapter places
 * the loaded ones in position order. The companion's preloadAds loads views separately with an
 * empty callback, so its results reach no adapter.
 */
package rtl.whitelabel.ads.ui.items

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.feed.AdViewDelegate
import app.notification.NotificationChannelManager
import app.util.ViewUtils
import app.util.getAppController
import app.util.log.AppLog
import ads2.AdsItemsFactory
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rtl2.whitelabel.common.recyclerv2.ItemAdapter
import rtl2.whitelabel.core.ads.AdPosition
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class RVItemsFactoryStoreAds : AdsItemsFactory, CoroutineScope {
    companion object {
        const val adUnitId = "/0000000000/Example-App/Example-App-Banner"
        const val adUnitIdForVideos = "/0000000000/Example-App/Example-App-Outstream"
        val adSizes = arrayOf(AdSize(300, 100), AdSize(300, 250), AdSize(300, 600), AdSize(320, 50))
        val adRequest = AdManagerAdRequest.Builder().build()

        internal val preloadedAds = ArrayList<AdViewData>()
        /**
         * The range 0..numberOfAds is inclusive, so the default of 12 creates 13 views, indexed 0
         * to 12.
         */
        fun preloadAds(context: Context, numberOfAds: Int = 12) {
            MobileAds.initialize(context) {}
            NotificationChannelManager.deleteOfflineChannel(context)
            for (index in (0..numberOfAds)) {
                AdManagerAdView(context).apply {
                    adUnitId = RVItemsFactoryStoreAds.adUnitId
                    setAdSizes(*RVItemsFactoryStoreAds.adSizes)
                    ViewUtils.configureAdView(this)
                    adListener = GoogleAdListener(AdViewData(this, index)) { }
                    loadAd(RVItemsFactoryStoreAds.adRequest)
                }
            }
        }
    }

    data class AdViewData(val view: AdManagerAdView, val position: Int)
    /**
     * Reports the view to the optional callback when it loads, or null when it fails, so each
     * request produces one answer either way.
     */
    class GoogleAdListener(
            val view: AdViewData,
            private val loadNext: ((AdViewData?) -> Unit)?
    ) : AdListener() {

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            AppLog.debug("GOOGLE ADS LOAD FAILED: $loadAdError")

            loadNext?.invoke(null)
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            AppLog.debug("GOOGLE ADS LOADED: ${view.position}")

            loadNext?.invoke(view)
        }
    }

    private val job: CompletableJob = Job()
    /**
     * Joins the single-thread dispatcher with this factory's job.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher + job

    /**
     * With one thread, each createAds batch builds its views in turn.
     */
    private val executorService: ExecutorService = Executors.newScheduledThreadPool(1)
    private val dispatcher: ExecutorCoroutineDispatcher = executorService.asCoroutineDispatcher()

    override fun createAds(adPositionsList: List<AdPosition>, recyclerView: RecyclerView?, addIdfa: Boolean) {
        val listOfAds = ArrayList<AdViewData>()

        launch(dispatcher) {
            adPositionsList.forEach { item ->
                val context = recyclerView?.context ?: getAppController()

                AdManagerAdView(context).apply {
                    adUnitId = RVItemsFactoryStoreAds.adUnitId
                    setAdSizes(*RVItemsFactoryStoreAds.adSizes)
                    ViewUtils.configureAdView(this)

                    listOfAds.add(AdViewData(this, item.indexOfPosition))
                }
            }

            // loadAds runs on the main thread, so the listener callbacks that fill the shared
            // result list, and the adapter changes that follow, start from there; an empty list
            // skips loading and the callback entirely.
            withContext(Dispatchers.Main) {
                if (listOfAds.isNotEmpty())
                    loadAds(ArrayList(listOfAds)) { loadedAds -> addLoadedAdsInAdapter(loadedAds, recyclerView) }
            }
        }
    }

    private fun loadAds(listOfAdViews: List<AdViewData>, adsLoadingDone: (List<AdViewData?>) -> Unit) {
        val loadedAds = ArrayList<AdViewData?>()

        listOfAdViews.forEach { item ->
            // Failed ads are recorded as null so completion is reported once every ad has answered
            item.view.adListener = GoogleAdListener(item) { loadedAd ->
                loadedAds.add(loadedAd)
                // Example: with 3 views where 2 load and 1 fails, the list reaches size 3 on the
                // third answer, and only then is the done callback called.
                if (loadedAds.size == listOfAdViews.size) {
                    adsLoadingDone(loadedAds)
                }
            }
            item.view.loadAd(adRequest)
        }
    }

    private fun addLoadedAdsInAdapter(loadedAds: List<AdViewData?>, recyclerView: RecyclerView?) {
        val adapter = (recyclerView?.adapter)
        // If the RecyclerView is null or its adapter is not an ItemAdapter, the loop below changes
        // nothing.
        val itemAdapter = adapter as? ItemAdapter

        // Ascending order means each insert already counts the ads placed before it. For example,
        // ads for positions 2 and 5 go in at 2 first, then at 5, which leaves the second ad at
        // index 5 of the final list. Failed ads are null and are skipped.
        loadedAds.asSequence().sortedBy { it?.position }.forEach { item ->
            if (item?.view != null) {
                val alreadyExistedItem = itemAdapter?.items?.getOrNull(item.position)
                // An AdViewDelegate already at this index is replaced in place and notified as a
                // change. Any other item, or an index past the end, leads to an insert that shifts
                // the later items down.
                val isAlreadyAdded = alreadyExistedItem is AdViewDelegate

                itemAdapter?.items?.apply {
                    if (isAlreadyAdded) {
                        itemAdapter.items.set(item.position, AdViewDelegate(item.view, item.position))
                        itemAdapter.notifyItemChanged(item.position)
                    } else {
                        add(item.position, AdViewDelegate(item.view, item.position))
                        itemAdapter.notifyItemInserted(item.position)
                    }
                }
            }
        }
    }
}
