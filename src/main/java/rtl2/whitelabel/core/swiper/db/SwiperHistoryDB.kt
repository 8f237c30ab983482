/*
 * Declares the Room database for swiper history, with one entity table and a registered type
 * converter, and exposes its DAO.
 */
package rtl2.whitelabel.core.swiper.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = arrayOf(SwiperHistoryModel::class),
    version = 1,
    exportSchema = false
)
@TypeConverters(SwiperTypeConverter::class)
abstract class SwiperHistoryDB : RoomDatabase() {

    abstract fun swiperHistoryDao(): SwiperHistoryDao

    companion object{

        /**
         * The shared instance is built by SwiperHistoryDBInitializer on first access, and Kotlin's
         * default lazy mode synchronizes that first build across threads.
         */
        val INSTANCE: SwiperHistoryDB by lazy(SwiperHistoryDBInitializer)

    }
}
