/*
 * Room entity recording the option the user picked in a poll, which also serves as the
 * UserResponseAction that feed items show. Only poll_id and poll_user_response are stored; the
 * display DataSource is attached at runtime.
 */
package rtl2.whitelabel.core.poll.db

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import rtl2.whitelabel.core.interactive.DataSource
import rtl2.whitelabel.core.interactive.actions.UserActionType
import rtl2.whitelabel.core.interactive.actions.UserResponseAction

/**
 * The option the user voted for in a poll; one row per poll.
 */
@Keep
@Entity(tableName = PollHistoryModel.TABLE_NAME)
class PollHistoryModel : UserResponseAction {

    @Ignore
    private var dataSource: DataSource? = null

    /**
     * This is the primary key, so the DAO's REPLACE insert keeps exactly one vote per poll.
     */
    @PrimaryKey
    @ColumnInfo(name = POLL_ID)
    var pollId: Int = 0

    @ColumnInfo(name = POLL_USER_RESPONSE)
    var pollUserResponse: Int = 0

    override fun getActionId(): Int = pollId

    /**
     * The type is fixed, so every row reports itself as a plain poll.
     */
    override fun getType(): UserActionType = UserActionType.POLL

    override fun getUserResponseActionId(): Int = pollUserResponse

    override fun getDataSource(): DataSource? = dataSource

    override fun setDataSource(dataSource: DataSource?) {
        this.dataSource = dataSource
    }

    companion object {
        const val TABLE_NAME = "PollHistory"
        const val POLL_ID = "poll_id"
        const val POLL_USER_RESPONSE = "poll_user_response"
    }
}
