/*
 * Room database with one entity, poll history models, at schema version 1, exposing its DAO and
 * one lazily created shared instance.
 */
package rtl2.whitelabel.core.poll.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [PollHistoryModel::class], version = 1, exportSchema = false)
abstract class PollHistoryDB : RoomDatabase() {

    abstract fun pollHistoryDao(): PollHistoryDao

    companion object {
        val INSTANCE : PollHistoryDB by lazy { createPollHistoryDB() }
    }
}
