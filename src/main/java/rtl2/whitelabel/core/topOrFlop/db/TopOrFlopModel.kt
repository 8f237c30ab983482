/*
 * A Room entity holding a user's top-or-flop votes for one feed item as a single row, keyed by the
 * feed item id. The options list is kept in one column through TopOrFlopResultsConverter, and
 * addOption creates the list on demand. The class also serves as a UserResponseAction, with its
 * data source held only in memory.
 */
package rtl2.whitelabel.core.topOrFlop.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import rtl2.whitelabel.core.interactive.DataSource
import rtl2.whitelabel.core.interactive.actions.UserActionType
import rtl2.whitelabel.core.interactive.actions.UserResponseAction

@Entity(tableName = TopOrFlopModel.TABLE_NAME)
internal class TopOrFlopModel : UserResponseAction {

    @ColumnInfo(name = COLUMN_NAME_ID)
    @PrimaryKey
    var feedItemId: Int = 0
    /**
     * Mirrors the primary key, so each feed item has at most one stored row.
     */
    override fun getActionId(): Int = feedItemId

    /**
     * Every row reports the TOP_FLOP action type.
     */
    override fun getType(): UserActionType = UserActionType.TOP_FLOP

    /**
     * Always 0 for this action type.
     */
    override fun getUserResponseActionId(): Int = 0

    /**
     * Not persisted, so rows loaded from Room have a null data source.
     */
    @Ignore
    var dataSourceTopOrFlop: DataSource? = null
    override fun getDataSource(): DataSource? = dataSourceTopOrFlop

    override fun setDataSource(value: DataSource?) {
        dataSourceTopOrFlop = value
    }

    /**
     * A list cannot be a column by itself, so it is stored through a type converter registered on
     * the database.
     */
    @ColumnInfo(name = COLUMN_NAME_OPTIONS)
    var options: MutableList<TopOrFlopResultModel>? = null

    fun addOption(topOrFlopResultModel: TopOrFlopResultModel) {
        // Stays null until the first option is added.
        if (options == null) options = mutableListOf()
        options?.add(topOrFlopResultModel)
    }

    companion object {
        /**
         * These table and column names are used in the DAO's query strings, so renaming a constant
         * changes the SQL as well.
         */
        const val TABLE_NAME = "RalreLiaHistory"

        const val COLUMN_NAME_ID = "feedItemId"
        const val COLUMN_NAME_OPTIONS = "options"
    }
}
