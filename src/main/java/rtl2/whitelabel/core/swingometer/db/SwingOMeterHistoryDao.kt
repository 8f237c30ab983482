/*
 * Reads and writes stored swing-o-meter history through Room, returning RxJava Singles for the
 * queries.
 */
package rtl2.whitelabel.core.swingometer.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface SwingOMeterHistoryDao {

    /**
     * REPLACE overwrites a row with the same primary key; the returned Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(historyModel: SwingOMeterHistoryModel): Long

    /**
     * Fails with EmptyResultSetException when nothing is stored for this swing-o-meter.
     */
    @Query("SELECT * FROM SwingOMeterHistory WHERE swing_o_meter_id = :somId")
    fun getHistoryModelBySwingOMeterId(somId: Int): Single<SwingOMeterHistoryModel>

    /**
     * An empty list when nothing is stored for this swing-o-meter.
     */
    @Query("SELECT * FROM SwingOMeterHistory WHERE swing_o_meter_id = :somId")
    fun getHistoryModelBySwingOMeterIdIfFound(somId: Int): Single<List<SwingOMeterHistoryModel>>

    /**
     * Returns every stored row; an empty table gives an empty list, not an error.
     */
    @Query("SELECT * FROM SwingOMeterHistory")
    fun getAllSwingOMeterHistory(): Single<List<SwingOMeterHistoryModel>>
}
