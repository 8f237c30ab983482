/*
 * Supplies PowerPollRepository's lazy dependencies: the DAO of the shared PowerPollDB and the
 * PowerPollService object.
 */
package rtl2.whitelabel.core.powerpoll

import rtl2.whitelabel.core.powerpoll.db.PowerPollDB
import rtl2.whitelabel.core.powerpoll.db.PowerPollDao
import rtl2.whitelabel.core.powerpoll.net.PowerPollService

fun createPowerPollDao(): PowerPollDao = PowerPollDB.INSTANCE.powerPollDao()

fun createPowerPollService(): PowerPollService = PowerPollService
