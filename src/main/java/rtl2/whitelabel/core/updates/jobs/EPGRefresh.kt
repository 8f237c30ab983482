/*
 * Refresh job that asks EPGRepository for its list and discards the returned value.
 */
package rtl2.whitelabel.core.updates.jobs

import rtl2.whitelabel.core.epg.EPGRepository

internal suspend fun refreshEpg() {
    EPGRepository.getEPGList()
}
