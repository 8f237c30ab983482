/*
 * Hands out the quiz history DAO of the shared QuizHistoryDB instance.
 */
package rtl2.whitelabel.core.quiz

import rtl2.whitelabel.core.quiz.db.QuizHistoryDB
import rtl2.whitelabel.core.quiz.db.QuizHistoryDao

fun createQuizHistoryDao(): QuizHistoryDao = QuizHistoryDB.INSTANCE.quizHistoryDao()
