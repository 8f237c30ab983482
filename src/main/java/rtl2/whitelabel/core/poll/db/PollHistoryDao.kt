/*
 * Room reads and writes of poll votes keyed by poll id; inserting a second vote for the same poll
 * replaces the first row.
 */
package rtl2.whitelabel.core.poll.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PollHistoryDao {

    /**
     * Null when the user has not voted in this poll.
     */
    @Query("SELECT * FROM ${PollHistoryModel.TABLE_NAME} WHERE ${PollHistoryModel.POLL_ID} = :pollId")
    fun getHistoryModelByPollId(pollId: Int): PollHistoryModel?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(historyModel: PollHistoryModel): Long
}
