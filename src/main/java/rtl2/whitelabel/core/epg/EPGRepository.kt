/*
 * Chooses between the network service and the in-memory service for EPG data, the ad URL and the
 * latest episode. Each of the three has its own one-minute throttle. getEPGList stores successful
 * network timings in memory. getEPGData relies on those timings: while they are missing or empty,
 * it always loads from the network. Checking a throttle also restarts its window, so each check
 * uses up that window.
 */
package rtl2.whitelabel.core.epg

import io.reactivex.subjects.BehaviorSubject
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.epg.data.EPGData
import rtl2.whitelabel.core.epg.data.EPGShowType
import rtl2.whitelabel.core.epg.data.EPGTime
import rtl2.whitelabel.core.epg.source.EPGServiceInMemory
import rtl2.whitelabel.core.epg.source.EPGServiceNet
import rtl2.whitelabel.core.utils.logd

object EPGRepository {

    /**
     * 60,000 ms, so each throttle allows one network reload per minute.
     */
    private const val POOLING_TIME = 1000L *60

    private var latestEpgData: EPGData? = null

    private var refreshTime = 0L

    private var refreshEpisodeTime = 0L

    private var refreshEPGAdsUrlTime = 0L

    private val service: EPGService by lazy { EPGServiceNet }

    private val memoryService: EPGServiceInMemory by lazy { EPGServiceInMemory }

    val epgUpdateBehaviorSubject: BehaviorSubject<EPGData> = BehaviorSubject.create<EPGData>()

    /**
     * Returns true at most once per POOLING_TIME and stamps now as the new window start. With
     * refreshTime starting at 0, the first call returns true.
     */
    private fun isTimeToRefresh(): Boolean {
        if (refreshTime + POOLING_TIME < System.currentTimeMillis()) {
            refreshTime = System.currentTimeMillis()
            return true
        }

        return false
    }

    private fun isTimeToRefreshAdsUrl(): Boolean {
        if (refreshEPGAdsUrlTime + POOLING_TIME < System.currentTimeMillis()) {
            refreshEPGAdsUrlTime = System.currentTimeMillis()
            return true
        }

        return false
    }

    private fun isTimeToRefreshEpisode(): Boolean {
        if (refreshEpisodeTime + POOLING_TIME < System.currentTimeMillis()) {
            refreshEpisodeTime = System.currentTimeMillis()
            return true
        }

        return false
    }

    fun getAdEpglink(moduleType: ModuleTypes) : String {
        return if (!isTimeToRefreshAdsUrl()) {
            memoryService.getEPGAdUrl(moduleType)
        } else {
            logd("RELOAD EPG FROM EPG LINK")
            service.getEPGAdUrl(moduleType)
        }
    }

    suspend fun getEPGData(): EPGData {
        val timingsList = memoryService.timingsList
        // isTimeToRefresh runs first, so its timer resets even when empty timings alone force the
        // network load.
        val data = if (isTimeToRefresh() || timingsList.isNullOrEmpty()) {
            logd("RELOAD EPG FROM EPG DATA")
            service.getEPGData()
        } else {
            memoryService.getEPGData()
        }

        // A null result is stored too, so latestEPGData also falls back to SHOW_AD.
        latestEpgData = data
        return data ?: EPGData(EPGShowType.SHOW_AD)
    }

    suspend fun getEPGList(): GenericResponse<List<EPGTime>?> {
        val resp = service.getEPGList()

        if (resp is SuccessResponse) {
            // Only successful responses replace the cached timings; a failure keeps the previous
            // list.
            memoryService.timingsList = resp.data?.toMutableList()
        }

        return resp
    }

    val latestEPGData: EPGData
        get() {
            return latestEpgData ?: EPGData(EPGShowType.SHOW_AD)
        }

    suspend fun getLatestEpisode() : EPGTime? {
        // Rather than switching services, this passes a flag telling the network service whether
        // it may use its cache.
        val canUseCache = !isTimeToRefreshEpisode()
        return service.getLatestRunningEpisode(canUseCache)
    }
}
