/*
 * Reads and writes quiz history rows through Room DAOs, switching to Dispatchers.IO so the
 * database work stays off the caller's thread.
 */
package rtl2.whitelabel.core.quiz

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rtl2.whitelabel.core.quiz.db.QuizHistoryDB
import rtl2.whitelabel.core.quiz.db.QuizHistoryDao
import rtl2.whitelabel.core.quiz.db.QuizHistoryModel

object QuizRepository {

    private val dao: QuizHistoryDao by lazy { createQuizHistoryDao() }

    /**
     * Gets its DAO from the shared QuizHistoryDB instance on each call, rather than from the lazy
     * dao field used for inserts.
     */
    suspend fun getHistoryModels(quizId: Int): List<QuizHistoryModel> {
        return withContext(Dispatchers.IO) {
            QuizHistoryDB.INSTANCE.quizHistoryDao().getHistoryModelByQuizId(quizId)
        }
    }

    suspend fun insertHistoryModel(historyModel: QuizHistoryModel): Long {
        return withContext(Dispatchers.IO) {
            dao.insert(historyModel)
        }
    }
}
