package rtl2.whitelabel.core.ralreLia.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import rtl2.whitelabel.core.ranking.data.IntegerListConverted

@Database(entities = [RalreLiaModel::class], version = 1, exportSchema = false)
@TypeConverters(IntegerListConverted::class, RalreLiaResultsConverter::class)
internal abstract class RalreLiaDB : RoomDatabase() {

    abstract fun ralreLiaDao(): RalreLiaDao

    companion object {

        /**
         * Built on first access. Kotlin's default lazy is synchronized, so concurrent callers
         * share one database.
         */
        val INSTANCE: RalreLiaDB
                by lazy { ralreLiaDbInitializer() }
    }
}
