/*
 * Room entity keeping the option order the user submitted for one ranking, which also serves as
 * the UserResponseAction a feed item shows. RankingRepository stores it after a successful post,
 * and IntegerListConverted writes the list column as text.
 */
package rtl2.whitelabel.core.ranking.data

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import rtl2.whitelabel.core.interactive.DataSource
import rtl2.whitelabel.core.interactive.actions.UserActionType
import rtl2.whitelabel.core.interactive.actions.UserResponseAction

/**
 * The order in which the user ranked the options of one ranking, best first.
 */
@Keep
@Entity(tableName = RankingModel.TABLE_NAME)
class RankingModel : UserResponseAction {

    /**
     * Excluded from the table, so rows read from Room start with null here.
     */
    @Ignore
    private var dataSource: DataSource? = null

    @PrimaryKey
    @ColumnInfo(name = FEED_ITEM_ID)
    var feedItemId: Int = 0

    @ColumnInfo(name = OPTIONS)
    var options: List<Int>? = null

    override fun getActionId(): Int = feedItemId

    override fun getType(): UserActionType = UserActionType.RANKING

    /**
     * Returns 0 because the answer is the whole options list, not one id.
     */
    override fun getUserResponseActionId(): Int = 0

    override fun getDataSource(): DataSource? = dataSource

    override fun setDataSource(dataSource: DataSource?) {
        this.dataSource = dataSource
    }

    companion object {
        const val TABLE_NAME = "RankingHistory"
        const val FEED_ITEM_ID = "feedItemId"
        const val OPTIONS = "options"
    }
}
