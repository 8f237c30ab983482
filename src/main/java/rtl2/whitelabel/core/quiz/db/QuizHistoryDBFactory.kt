/*
 * Builds the quiz_history_db Room database on the application context.
 */
package rtl2.whitelabel.core.quiz.db

import androidx.room.Room
import rtl2.whitelabel.core.coreApplication

/**
 * Each call builds a new instance.
 */
fun createQuizHistoryDatabase(): QuizHistoryDB =
    Room.databaseBuilder(coreApplication.applicationContext, QuizHistoryDB::class.java, "quiz_history_db").build()
