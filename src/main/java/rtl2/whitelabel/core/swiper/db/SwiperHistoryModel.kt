/*
 * Stores one swiper's history as a Room row keyed by swiperId and presents it as a SWIPER user
 * response action. Candidates are added one by one through addSwiperCandidate. Because dataSource
 * is marked @Ignore, Room never stores it, so a loaded row has a null data source until
 * setDataSource is called.
 */
package rtl2.whitelabel.core.swiper.db

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import rtl2.whitelabel.core.interactive.DataSource
import rtl2.whitelabel.core.interactive.actions.UserActionType
import rtl2.whitelabel.core.interactive.actions.UserResponseAction

@Keep
@Entity(tableName = SwiperHistoryModel.TABLE_NAME)
class SwiperHistoryModel: UserResponseAction {

    /**
     * Gives Room a no-argument constructor to build instances when it reads rows.
     */
    constructor(){}

    @Ignore
    private var dataSource: DataSource? = null

    var candidatesList: MutableList<SwiperCandidateModel>? = null

    @PrimaryKey
    @ColumnInfo(name = SwiperHistoryModel.Companion.SWIPER_ID)
    var swiperId: Int = 0

    /**
     * The list stays null until the first add, so readers of candidatesList must handle null.
     * Duplicate models are appended again rather than merged.
     */
    fun addSwiperCandidate(model: SwiperCandidateModel){
        if(candidatesList == null){
            candidatesList = ArrayList<SwiperCandidateModel>()
        }
        candidatesList!!.add(model)
    }

    override fun getActionId(): Int {
        return swiperId
    }

    /**
     * Returns 0 whatever swiperId holds, so swipers are not told apart by this id.
     */
    override fun getUserResponseActionId(): Int {
        return 0
    }

    override fun getDataSource(): DataSource? {
        return dataSource
    }

    override fun getType(): UserActionType {
        return UserActionType.SWIPER
    }

    override fun setDataSource(dataSource: DataSource?) {
        this.dataSource = dataSource
    }

    companion object{
        const val TABLE_NAME = "SwiperHistory"
        const val SWIPER_ID = "swiperId"
    }

    /**
     * Holds the numeric result codes for a swipe, HOT and NOT.
     */
    @Keep
    class SwiperResult {
        companion object {
            var HOT = 0
            var NOT = 1
        }
    }
}
