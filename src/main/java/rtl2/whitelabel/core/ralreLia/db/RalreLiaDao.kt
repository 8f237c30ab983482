package rtl2.whitelabel.core.ralreLia.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Maybe

@Dao
internal interface RalreLiaDao {

    /**
     * Completes empty when the user has not voted on this item yet.
     */
    @Query("SELECT * FROM ${RalreLiaModel.TABLE_NAME} WHERE ${RalreLiaModel.COLUMN_NAME_ID} = :feedItemId")
    fun getTopFopById(feedItemId: Int): Maybe<RalreLiaModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(model: RalreLiaModel): Long
}
