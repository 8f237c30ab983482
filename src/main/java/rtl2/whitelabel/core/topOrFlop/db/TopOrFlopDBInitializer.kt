/*
 * Builds the Room database for top-or-flop votes under the file name ralrelia_history_db;
 * TopOrFlopDB.INSTANCE calls it once.
 */
package rtl2.whitelabel.core.topOrFlop.db

import androidx.room.Room
import rtl2.whitelabel.core.coreApplication

internal fun topOrFlopDbInitializer(): TopOrFlopDB =
    Room.databaseBuilder(coreApplication.applicationContext, TopOrFlopDB::class.java, "ralrelia_history_db").build()
