/*
 * Stores one swing-o-meter's position per id as a Room row, with value kept as a fraction where 1
 * means 100 percent. The step methods move it by 5 percent and report whether anything changed.
 * Through UserResponseAction it exposes its id, type and a direction code chosen from the same
 * percentage.
 */
package rtl2.whitelabel.core.swingometer.db

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import rtl2.whitelabel.core.interactive.DataSource
import rtl2.whitelabel.core.interactive.actions.UserActionType
import rtl2.whitelabel.core.interactive.actions.UserResponseAction
import rtl2.whitelabel.core.swingometer.SwingDirection

@Keep
@Entity(tableName = SwingOMeterHistoryModel.TABLE_NAME)
public class SwingOMeterHistoryModel: UserResponseAction {
    @Ignore
    private var dataSource: DataSource? = null

    override fun getDataSource(): DataSource? = dataSource

    override fun setDataSource(dataSource: DataSource?) {
        this.dataSource = dataSource
    }

    companion object {
        const val TABLE_NAME = "SwingOMeterHistory"
        const val SWING_O_METER_ID = "swing_o_meter_id"
        const val VALUE = "value"
    }

    @PrimaryKey
    @ColumnInfo(name = SWING_O_METER_ID)
    var swingOMeterId: Int = 0

    @ColumnInfo(name = VALUE)
    var value = 0f

    /**
     * Truncates toward zero, so the step methods rebuild value from a whole percent rather than
     * adding to the raw fraction.
     */
    private val valuePercent
    get() = (value * 100).toInt()

    /**
     * Once value is 0 or below, it returns false without change. Otherwise it lowers value by 5
     * percent, e.g. 0.5 gives 50, then 45, so value becomes 0.45.
     */
    fun stepLeft() : Boolean {
        return if (value * 100 > 0) {
            value = (valuePercent - 5) / 100f
            true
        }
        else false
    }

    /**
     * While below 100 percent, it raises value by 5 percent, e.g. 0.5 becomes 0.55. At 100 it
     * returns false.
     */
    fun stepRight() : Boolean {
        return if (valuePercent < 100) {
            value = (valuePercent + 5) / 100f
            true
        }
        else false
    }

    /*================================== UserResponseAction ==================================*/
    override fun getActionId(): Int = swingOMeterId
    override fun getType(): UserActionType = UserActionType.SWING_O_METER
    /**
     * Only exactly 50 percent is neutral, e.g. value 0.25 gives left, 0.5 neutral and 0.75 right.
     */
    override fun getUserResponseActionId(): Int = if (valuePercent < 50) SwingDirection.SWING_LEFT
    else if (valuePercent > 50) SwingDirection.SWING_RIGHT
    else SwingDirection.SWING_NEUTRAL
    /*========================================================================================*/
}
