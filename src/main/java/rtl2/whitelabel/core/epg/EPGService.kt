/*
 * The contract for schedule sources. The caller's loadFromMemory flag chooses between memory and a
 * fresh load, and the ad URL depends on the module type.
 */
package rtl2.whitelabel.core.epg

import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.epg.data.EPGData
import rtl2.whitelabel.core.epg.data.EPGTime

/**
 * A source of the broadcast schedule: over the network or from memory.
 */
interface EPGService {
    suspend fun getLatestRunningEpisode(loadFromMemory: Boolean): EPGTime?

    suspend fun getEPGData(): EPGData

    /**
     * The list itself can be null even inside a success response.
     */
    suspend fun getEPGList(): GenericResponse<List<EPGTime>?>

    fun getEPGAdUrl(moduleTypes: ModuleTypes): String
}
