/*
 * Room database for ranking answers, kept in ranking_db and shared through a lazily built
 * INSTANCE.
 */
package rtl2.whitelabel.core.ranking.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import rtl2.whitelabel.core.coreApplication
import rtl2.whitelabel.core.ranking.data.IntegerListConverted
import rtl2.whitelabel.core.ranking.data.RankingModel

/**
 * The converter lets RankingModel's List<Int> options column be stored as text.
 */
@Database(entities = [RankingModel::class], version = 1, exportSchema = false)
@TypeConverters(IntegerListConverted::class)
abstract class RankingDB : RoomDatabase() {

    abstract fun rankingDao(): RankingDao

    companion object {
        val INSTANCE: RankingDB by lazy {
            Room.databaseBuilder(coreApplication.applicationContext, RankingDB::class.java, "ranking_db").build()
        }
    }
}
