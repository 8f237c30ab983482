/*
 * Reads and saves poll history records through a lazily created DAO, running each database call on
 * the IO dispatcher so suspending callers never block their own thread.
 */
package rtl2.whitelabel.core.poll

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rtl2.whitelabel.core.poll.db.PollHistoryDao
import rtl2.whitelabel.core.poll.db.PollHistoryModel

object PollRepository {

    private val dao: PollHistoryDao by lazy { createPollHistoryDao() }

    suspend fun getHistoryModel(pollId: Int): PollHistoryModel? {
        return withContext(Dispatchers.IO) {
            dao.getHistoryModelByPollId(pollId)
        }
    }

    suspend fun insertHistoryModel(historyModel: PollHistoryModel): Long {
        return withContext(Dispatchers.IO) {
            dao.insert(historyModel)
        }
    }
}
