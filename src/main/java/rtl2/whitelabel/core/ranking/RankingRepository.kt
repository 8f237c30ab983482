/*
 * Ties the ranking service to a local record of the user's own order. Reading results calls the
 * service directly. postRankingResults posts the order and stores it only after a success, and
 * getRankingDBData reads that record back on the IO dispatcher.
 */
package rtl2.whitelabel.core.ranking

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.ranking.data.RankingModel
import rtl2.whitelabel.core.ranking.data.RankingResult
import rtl2.whitelabel.core.ranking.db.RankingDB
import rtl2.whitelabel.core.ranking.net.RankingService

object RankingRepository {

    /**
     * Opens the ranking database on first use.
     */
    private val dao by lazy { RankingDB.INSTANCE.rankingDao() }

    /**
     * The order the user sent for this item, or null when it was never ranked here.
     */
    suspend fun getRankingDBData(id: Int): RankingModel? = withContext(Dispatchers.IO) {
        dao.getRankingById(id)
    }

    suspend fun getSingleRanking(id: Int): GenericResponse<RankingResult> = RankingService.getRanking(id)

    /**
     * Posts the user's order and, once the server took it, stores it so the item shows as ranked.
     */
    suspend fun postRankingResults(id: Int, ranking: List<Int>): GenericResponse<RankingResult> {
        val response = RankingService.postRanking(id, ranking)
        if (response is SuccessResponse) {
            withContext(Dispatchers.IO) {
                // A REPLACE insert keyed on feedItemId, so ranking the same item again overwrites
                // the earlier order.
                dao.insert(RankingModel().apply {
                    feedItemId = id
                    options = ranking
                })
            }
        }
        return response
    }
}
