/*
 * Room database holding only the power poll answer table, reached through its lazily built
 * INSTANCE and powerPollDao.
 */
package rtl2.whitelabel.core.powerpoll.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import rtl2.whitelabel.core.coreApplication
import rtl2.whitelabel.core.powerpoll.data.PowerPollEntity

/**
 * With exportSchema false, no schema file is written at build time.
 */
@Database(
    entities = [PowerPollEntity::class],
    version = 1,
    exportSchema = false
)
abstract class PowerPollDB : RoomDatabase() {
    abstract fun powerPollDao(): PowerPollDao
    companion object {
        /**
         * Built on first access and reused for the whole process, so all callers share one Room
         * instance. Changing PowerPollEntity requires raising the version above 1.
         */
        val INSTANCE: PowerPollDB by lazy {
            // The file is named power_poll_table, apart from the poll, quiz and ranking databases.
            Room
                .databaseBuilder(
                    coreApplication.applicationContext,
                    PowerPollDB::class.java,
                    "power_poll_table"
                ).build()
        }
    }
}
