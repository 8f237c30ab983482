package rtl2.whitelabel.core.zennelia.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import rtl2.whitelabel.core.coreApplication
import rtl2.whitelabel.core.zennelia.data.ZenneLiaEntity

@Database(
    entities = [ZenneLiaEntity::class],
    version = 1,
    exportSchema = false
)
abstract class ZenneLiaDB : RoomDatabase() {
    abstract fun zenneLiaDao(): ZenneLiaDao
    companion object {
        /**
         * Built on first access and reused for the whole process, so all callers share one Room
         * instance. Changing ZenneLiaEntity requires raising the version above 1.
         */
        val INSTANCE: ZenneLiaDB by lazy {
            Room
                .databaseBuilder(
                    coreApplication.applicationContext,
                    ZenneLiaDB::class.java,
                    "power_poll_table"
                ).build()
        }
    }
}
