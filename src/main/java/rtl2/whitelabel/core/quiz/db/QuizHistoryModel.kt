/*
 * Room entity for one recorded quiz answer, also exposed as a UserResponseAction. Its columns hold
 * the quiz, question, action type ordinal and chosen response. The attached DataSource lives only
 * in memory.
 */
package rtl2.whitelabel.core.quiz.db

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import rtl2.whitelabel.core.interactive.DataSource
import rtl2.whitelabel.core.interactive.actions.UserActionType
import rtl2.whitelabel.core.interactive.actions.UserResponseAction

@Keep
@Entity(
    tableName = QuizHistoryModel.TABLE_NAME
)
class QuizHistoryModel : UserResponseAction {
    @Ignore
    private var dataSource: DataSource? = null

    /**
     * Left at 0, Room assigns a new id on insert, and the DAO insert returns that rowid.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ID)
    var id: Long = 0

    @ColumnInfo(name = QUIZ_ID)
    var quizId = 0

    @ColumnInfo(name = QUESTION_ID)
    var questionId = 0

    @ColumnInfo(name = QUIZ_USER_ACTION_TYPE)
    var quizUserActionType = 0

    @ColumnInfo(name = QUIZ_USER_RESPONSE)
    var quizUserResponse = 0

    /**
     * The action id is the quiz id, not the row id, so all answers in one quiz share it.
     */
    override fun getActionId(): Int = quizId

    /**
     * Only a stored value equal to POWER_QUIZ's ordinal maps to POWER_QUIZ; any other value falls
     * back to QUIZ. Reordering UserActionType would therefore reinterpret stored rows.
     */
    override fun getType(): UserActionType {
        return if (quizUserActionType == UserActionType.POWER_QUIZ.ordinal) {
            UserActionType.POWER_QUIZ
        } else {
            UserActionType.QUIZ
        }
    }

    override fun getUserResponseActionId(): Int = quizUserResponse

    override fun getDataSource(): DataSource? = dataSource

    override fun setDataSource(dataSource: DataSource?) {
        this.dataSource = dataSource
    }

    /**
     * These names define the table and columns Room checks against the database version, so
     * renaming one changes the schema.
     */
    companion object {
        const val TABLE_NAME = "QuizHistory"

        const val QUIZ_ID = "quiz_id"
        const val QUESTION_ID = "question_id"
        const val QUIZ_USER_ACTION_TYPE = "quiz_user_action_type"
        const val QUIZ_USER_RESPONSE = "quiz_user_response"
        const val ID = "id"
    }
}
