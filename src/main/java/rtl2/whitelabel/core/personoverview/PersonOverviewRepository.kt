/*
 * Delegates to PersonOverviewService; calling getPersons before init returns an error response
 * instead of fetching.
 */
package rtl2.whitelabel.core.personoverview

import rtl2.whitelabel.core.personoverview.net.PersonOverviewService

object PersonOverviewRepository {

    fun init(url: String) {
        PersonOverviewService.init(url)
    }

    suspend fun getPersons() = PersonOverviewService.getPersons()

}
