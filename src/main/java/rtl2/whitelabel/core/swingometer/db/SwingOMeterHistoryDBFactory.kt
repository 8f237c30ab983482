/*
 * Builds the Room database for swing-o-meter history in the app context under the file name
 * swing_o_meter_history_db; each call builds a new instance.
 */
package rtl2.whitelabel.core.swingometer.db

import androidx.room.Room
import rtl2.whitelabel.core.coreApplication

fun createSwingOMeterHistoryDB(): SwingOMeterHistoryDB =
    Room.databaseBuilder(coreApplication.applicationContext, SwingOMeterHistoryDB::class.java, "swing_o_meter_history_db").build()
