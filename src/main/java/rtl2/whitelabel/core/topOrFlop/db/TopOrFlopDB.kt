/*
 * A Room database holding one table of top-or-flop votes, with converters for its list columns;
 * callers reach it through the lazily built INSTANCE.
 */
package rtl2.whitelabel.core.topOrFlop.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import rtl2.whitelabel.core.ranking.data.IntegerListConverted

/**
 * Version 1; exportSchema = false turns off Room's schema JSON output.
 */
@Database(entities = [TopOrFlopModel::class], version = 1, exportSchema = false)
@TypeConverters(IntegerListConverted::class, TopOrFlopResultsConverter::class)
internal abstract class TopOrFlopDB : RoomDatabase() {

    abstract fun topOrFlopDao(): TopOrFlopDao

    companion object {

        /**
         * Built on first access. Kotlin's default lazy is synchronized, so concurrent callers
         * share one database.
         */
        val INSTANCE: TopOrFlopDB
                by lazy { topOrFlopDbInitializer() }
    }
}
