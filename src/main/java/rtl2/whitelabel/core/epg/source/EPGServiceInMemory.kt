/*
 * Serves EPG timings and an ad URL held in memory, with timingsList filled by EPGServiceNet after
 * each successful fetch. A null or empty list is reported as AppError, which makes getEPGData fall
 * back to SHOW_AD.
 */
package rtl2.whitelabel.core.epg.source

import rtl2.whitelabel.core.common.AppError
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.epg.data.EPGTime

object EPGServiceInMemory : BaseEPGService() {

    var adsUrl: String? = null
    var timingsList: List<EPGTime>? = ArrayList()

    //Use the ad provided by the Epg
    override fun getEPGAdUrl(moduleTypes: ModuleTypes) =
        if (adsUrl.isNullOrEmpty()) super.getEPGAdUrl(moduleTypes)
        else adsUrl ?: ""

    override suspend fun getEPGList(): GenericResponse<List<EPGTime>?> {
        return if (timingsList.isNullOrEmpty()) AppError()
        else SuccessResponse(timingsList)
    }
}
