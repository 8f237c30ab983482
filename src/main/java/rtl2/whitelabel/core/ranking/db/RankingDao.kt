/*
 * Room lookup and upsert of the one stored ranking per feed item; inserting for an item already
 * present replaces its row, since feedItemId is the primary key.
 */
package rtl2.whitelabel.core.ranking.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import rtl2.whitelabel.core.ranking.data.RankingModel

@Dao
interface RankingDao {

    /**
     * Null when the user has not ranked this item yet.
     */
    @Query("SELECT * FROM ${RankingModel.TABLE_NAME} WHERE ${RankingModel.FEED_ITEM_ID} = :feedItemId")
    fun getRankingById(feedItemId: Int): RankingModel?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(model: RankingModel): Long
}
