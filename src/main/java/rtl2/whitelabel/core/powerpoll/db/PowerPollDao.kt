/*
 * Room queries for power poll answers: all rows of one feed item, and appending a row.
 */
package rtl2.whitelabel.core.powerpoll.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import rtl2.whitelabel.core.powerpoll.data.PowerPollEntity

/**
 * Rows are only appended here; nothing in this DAO updates or deletes them.
 */
@Dao
interface PowerPollDao {

    /**
     * The answers given to the questions of one power poll, in the order they were given.
     */
    @Query("SELECT * FROM ${PowerPollEntity.TABLE_NAME} WHERE feed_id = :feedItemId ORDER BY id")
    fun getPowerPollEntitiesOfItem(feedItemId: Int): List<PowerPollEntity>?

    @Insert
    fun insert(entity: PowerPollEntity): Long
}
