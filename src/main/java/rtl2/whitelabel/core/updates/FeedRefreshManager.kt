/*
 * Periodically fetches the first feed page and records its first item's id as the latest known id
 * for the feed module, then signals subscribers through feedRefreshBS. Feed views report the id
 * they display through setFeedViewLatestIdForModuleId, which also signals. Both paths write into
 * the shared per-module FeedFreshnessModel map, so isDataFresh can compare the two ids.
 */
package rtl2.whitelabel.core.updates

import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.feed.FeedRepository
import rtl2.whitelabel.core.feed.data.FeedResponseModel
import rtl2.whitelabel.core.utils.interval
import rtl2.whitelabel.core.utils.loge

object FeedRefreshManager : BaseRefreshJob() {

    internal val REFRESH_INTERVAL = TimeUnit.MINUTES.toMillis(5)
    private val freshnessModels = HashMap<String, FeedFreshnessModel>()

    /**
     * A BehaviorSubject replays its last value to new subscribers.
     */
    val feedRefreshBS = BehaviorSubject.create<Boolean>()

    private suspend fun refreshFeed() {
        try {
            val config = ConfigsRepository.config.value ?: return
            // first throws when no module has type FEED, and the catch below logs that. The ?:
            // return only covers a null module list.
            val module = config.modules?.first { it.moduleType == ModuleTypes.FEED } ?: return

            val feedResponse = FeedRepository.getFeed(0) as? SuccessResponse
            (feedResponse?.data as? FeedResponseModel)?.let { feedResponseModel ->
                getFreshnessModelForModuleId(module.id ?: "").apply {
                    // An empty feed or a missing id stores 0. Because 0 is not Int.MIN_VALUE,
                    // freshness is then judged by comparing ids.
                    freshnessManagerLatestId = feedResponseModel.data?.firstOrNull()?.id ?: 0
                }
                feedRefreshBS.onNext(true)
            }
        } catch (e: Throwable) {
            loge("Refreshing feed failed", e)
        }
    }

    override fun start() {
        setJob(GlobalScope.launch(Dispatchers.IO) {
            interval(REFRESH_INTERVAL, this) {
                refreshFeed()
            }
        })
    }

    /**
     * Returns cached FeedFreshnessModel if such exists.
     * If not, it creates new FeedFreshnessModel cached for later use and returns it.
     */
    fun getFreshnessModelForModuleId(moduleId: String): FeedFreshnessModel {
        if (!freshnessModels.containsKey(moduleId)) {
            freshnessModels[moduleId] = FeedFreshnessModel().apply {
                feedModuleId = moduleId
            }
        }

        // The key was ensured just above, so the non-null assertion holds.
        return freshnessModels[moduleId]!!
    }

    /**
     * Sets the last feed item's Id currently displayed to the user
     */
    fun setFeedViewLatestIdForModuleId(feedViewLatestId: Int, moduleId: String) {
        getFreshnessModelForModuleId(moduleId).feedViewLatestId = feedViewLatestId
        feedRefreshBS.onNext(true)
    }
}
