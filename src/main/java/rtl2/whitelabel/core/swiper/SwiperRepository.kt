/*
 * Reads and writes swiper history rows by running each DAO call on the IO dispatcher, so callers
 * suspend instead of blocking. The DAO is created lazily on first use.
 */
package rtl2.whitelabel.core.swiper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rtl2.whitelabel.core.swiper.db.SwiperHistoryDao
import rtl2.whitelabel.core.swiper.db.SwiperHistoryModel

object SwiperRepository {
    private val dao: SwiperHistoryDao by lazy { createSwiperHistoryDao() }

    suspend fun getHistoryModel(swiperId: Int) = withContext(Dispatchers.IO) { dao.getSwiperModelById(swiperId) }

    suspend fun insertHistoryModel(historyModel: SwiperHistoryModel) = withContext(Dispatchers.IO) { dao.insert(historyModel) }
}
