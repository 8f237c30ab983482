/*
 * Room database holding the single swing-o-meter history table at schema version 2. One instance
 * is created lazily on first access to INSTANCE and hands out the DAO.
 */
package rtl2.whitelabel.core.swingometer.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [SwingOMeterHistoryModel::class], version = 2, exportSchema = false)
abstract class SwingOMeterHistoryDB: RoomDatabase() {
    abstract fun swingOMeterHistoryDao(): SwingOMeterHistoryDao

    companion object {
        @JvmStatic
        val INSTANCE : SwingOMeterHistoryDB by lazy { createSwingOMeterHistoryDB() }
    }
}
