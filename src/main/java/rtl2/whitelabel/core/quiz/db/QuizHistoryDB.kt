/*
 * Room database holding only the quiz history table at schema version 2, with the schema not
 * exported.
 */
package rtl2.whitelabel.core.quiz.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
        entities = [
            QuizHistoryModel::class
        ],
        version = 2,
        exportSchema = false
)
abstract class QuizHistoryDB : RoomDatabase() {

    abstract fun quizHistoryDao(): QuizHistoryDao

    companion object {
        /**
         * Built on first access; Kotlin's default lazy is synchronized, so concurrent first calls
         * still share one instance.
         */
        @JvmStatic
        val INSTANCE: QuizHistoryDB by lazy { createQuizHistoryDatabase() }
    }
}
