/*
 * Keeps three LiveData values (EPG data, ad link and latest episode time) in step with
 * EPGRepository. On creation it emits the cached latest data, then starts a one-second poll and
 * subscribes to the repository's update subject. Both paths call reloadEpg, which emits a value
 * only when it differs from the current one. The reloading flag keeps the poll from starting a
 * reload while one is running, and onCleared shuts down the single-thread executor behind the
 * poll.
 */
package app.feed.persons

import androidx.lifecycle.MutableLiveData
import app.feed.EPGItemData
import app.subscription2.SubscriptionManager
import app.util.log.AppLog
import app.util.log.AppUtils
import app.util.repeatWithDelay
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import rtl2.whitelabel.BaseViewModel
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.epg.EPGRepository
import rtl2.whitelabel.core.epg.data.EPGData
import rtl2.whitelabel.core.epg.data.EPGShowType
import rtl2.whitelabel.core.epg.data.EPGTime
import rtl2.whitelabel.core.utils.launchWithTryCatch
import rtl2.whitelabel.utils.RxSchedulers

open class EpgViewModel : BaseViewModel() {

    private val epgDataLiveData = AppUtils.newLiveData<EPGData>()
    private val adEpgLinkLiveData = AppUtils.newLiveData<String>()
    private val epgTimeLiveData = AppUtils.newLiveData<EPGTime?>()
    private var reloading = false

    private val executor: ExecutorService = Executors.newScheduledThreadPool(1)
    private val dispatcher: ExecutorCoroutineDispatcher = executor.asCoroutineDispatcher()

    init {
        //use latest data if initial

        loadLatestEpg()
        startPolling()
        subscribeToEpgUpdates()
    }


    private fun subscribeToEpgUpdates() {
        addDisposable(
            RxSchedulers.applyBehaviorSchedulers(EPGRepository.epgUpdateBehaviorSubject)
                .subscribe({ data ->
                    launchWithTryCatch {
                        reloadEpg()
                    }
                }, {})
        )
    }



    // Reloads the EPG every second on the single-thread dispatcher unless a reload is running
    private fun startPolling() = launchWithTryCatch {
        repeatWithDelay(1000, this) {
            withContext(dispatcher) {
                if (!reloading)
                    reloadEpg()
            }
        }
    }




    private fun loadLatestEpg() {
        emitLD(epgDataLiveData, EPGRepository.latestEPGData)
    }

    fun getEpgLinkLiveData(): MutableLiveData<String> {
        return adEpgLinkLiveData
    }

    fun getEpgLinkData(): EPGItemData {

        // The link is fetched only while none is stored. The direct value assignment means this
        // must run on the main thread. With no EPG data yet, a SHOW_AD default is returned, and a
        // missing link becomes an empty string.
        if (adEpgLinkLiveData.value == null) {
            adEpgLinkLiveData.value =  EPGRepository.getAdEpglink(getModuleType())
        }

        AppLog.info("EPGADLINK getEPGData: ${adEpgLinkLiveData.value ?: ""}")

        var epgData: EPGData = epgDataLiveData.value ?: EPGData(EPGShowType.SHOW_AD)
        return EPGItemData(epgData,  adEpgLinkLiveData.value ?: "")

    }

    val epgData: MutableLiveData<EPGData> get() = epgDataLiveData

    fun getEpgDataLiveData(): MutableLiveData<EPGData> {
        return epgDataLiveData
    }

    fun getEpgTimeLiveData(): MutableLiveData<EPGTime?> {
        return epgTimeLiveData
    }



    protected open fun getModuleType() : ModuleTypes {
        return ModuleTypes.FEED
    }

    suspend fun reloadEpg() {
        reloading = true
        try {
            var adLink =  EPGRepository.getAdEpglink(getModuleType())
            AppLog.debug("EPGADLINK - Thread: ${Thread.currentThread().name} reloadEpg: $adLink ")


            if (adEpgLinkLiveData.value != adLink) {
                emitLD(adEpgLinkLiveData, adLink)
            }

            var epgTime =  EPGRepository.getLatestEpisode()
            // Start and end times are compared, not objects, so a new episode with equal times is
            // not re-emitted; null against non-null counts as a change.
            if (epgTimeLiveData.value?.startTime != epgTime?.startTime || epgTimeLiveData.value?.endTime != epgTime?.endTime)
                emitLD(epgTimeLiveData, epgTime)

            var epgData = EPGRepository.getEPGData()
            // While epgDataLiveData holds null, reloads never emit EPG data, so the seed from
            // loadLatestEpg matters.
            if (epgDataLiveData.value != null && epgDataLiveData.value != epgData) {

                AppLog.debug("EPGADLINK reloadEpg: emit epg data different!!!" )

                // The paywall flag is set only on changed data, just before it is emitted.
                epgData.displaySubscriptionBanner = SubscriptionManager.shouldShowPaywall()
                emitLD(epgDataLiveData, epgData)
            }
        } finally {
            // Cleared even when a repository call throws; otherwise polling would skip every later
            // reload.
            reloading = false
        }
    }

    override fun onCleared() {
        super.onCleared()
        executor.shutdown()
    }
}
