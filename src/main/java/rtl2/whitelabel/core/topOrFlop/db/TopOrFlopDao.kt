/*
 * Room access to the stored vote row of each feed item.
 */
package rtl2.whitelabel.core.topOrFlop.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Maybe

@Dao
internal interface TopOrFlopDao {

    /**
     * Completes empty when the user has not voted on this item yet.
     */
    @Query("SELECT * FROM ${TopOrFlopModel.TABLE_NAME} WHERE ${TopOrFlopModel.COLUMN_NAME_ID} = :feedItemId")
    fun getTopFopById(feedItemId: Int): Maybe<TopOrFlopModel>

    /**
     * REPLACE overwrites the row with the same feed item id, so callers write back a full, updated
     * model; returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(model: TopOrFlopModel): Long
}
