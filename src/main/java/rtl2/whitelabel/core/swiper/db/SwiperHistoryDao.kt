/*
 * Room access to stored swiper answers; both calls block, so Room requires them to run off the
 * main thread.
 */
package rtl2.whitelabel.core.swiper.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SwiperHistoryDao {

    /**
     * Null when the user has not swiped this swiper yet.
     */
    @Query("SELECT * FROM ${SwiperHistoryModel.TABLE_NAME} WHERE ${SwiperHistoryModel.SWIPER_ID} = :swiperId")
    fun getSwiperModelById(swiperId: Int): SwiperHistoryModel?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(historyModel: SwiperHistoryModel): Long
}
