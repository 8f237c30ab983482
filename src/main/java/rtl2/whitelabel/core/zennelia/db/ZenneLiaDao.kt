package rtl2.whitelabel.core.zennelia.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import rtl2.whitelabel.core.zennelia.data.ZenneLiaEntity

@Dao
interface ZenneLiaDao {

    /**
     * The answers given to the questions of one power poll, in the order they were given.
     */
    @Query("SELECT * FROM ${ZenneLiaEntity.TABLE_NAME} WHERE feed_id = :feedItemId ORDER BY id")
    fun getZenneLiaEntitiesOfItem(feedItemId: Int): List<ZenneLiaEntity>?

    @Insert
    fun insert(entity: ZenneLiaEntity): Long
}
