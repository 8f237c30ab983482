/*
 * Room reads and writes of quiz answers, several rows per quiz; insert uses Room's default
 * conflict strategy and returns the new row id.
 */
package rtl2.whitelabel.core.quiz.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface QuizHistoryDao {

    /**
     * One row per answered question of the quiz, in insertion order.
     */
    @Query("SELECT * FROM ${QuizHistoryModel.TABLE_NAME} WHERE ${QuizHistoryModel.QUIZ_ID} = :quizId ORDER BY ${QuizHistoryModel.ID}")
    fun getHistoryModelByQuizId(quizId: Int): List<QuizHistoryModel>

    @Insert
    fun insert(historyModel: QuizHistoryModel): Long
}
