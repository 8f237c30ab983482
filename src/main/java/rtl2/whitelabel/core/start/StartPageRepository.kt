/*
 * Fetches the start page feed from StartPageService. If the service has no URLs yet, it first
 * reads the config and initializes from the start page module, or asks ConfigsRepository to
 * restart the app when that module is missing. A successful response then has its feed entries
 * passed to FeedFunctions, which maps reactions and user answers.
 */
package rtl2.whitelabel.core.start

import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.feed.FeedFunctions
import rtl2.whitelabel.core.feed.IFeedRepository
import rtl2.whitelabel.core.feed.IFeedURLs
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.FeedResponseModel
import rtl2.whitelabel.core.start.data.FeedTeaserRow
import rtl2.whitelabel.core.start.data.Teaser
import rtl2.whitelabel.core.start.net.StartPageService

object StartPageRepository : IFeedRepository {

    private suspend fun mapReactionsAndResults(data: List<FeedTeaserRow>?) {
        val feedList = mutableListOf<FeedDataItem>()
        // Only rows of feed type that are not ad placeholders contribute, and items that are not
        // FeedDataItem are skipped. A null list yields an empty model.
        data?.filter {
            it.itemType == FeedTeaserRow.TeaserType.FEED && it.type != FeedTeaserRow.Type.AD_PLACEHOLDER
        }?.map { it.items }
            ?.forEach { item ->
                item?.forEach { feedItem ->
                    if (feedItem is FeedDataItem) {
                        feedList.add(feedItem)
                    }
                }
            }
        FeedFunctions.mapReactionsAndUserAnswers(FeedResponseModel(feedList))
    }

    suspend fun getStartPageFeed(restartActivity: Class<*>): GenericResponse<List<FeedTeaserRow>> {
        if (!StartPageService.areUrlsSet()) {
            // blockingFirst blocks the calling thread until the config emits.
            val configModel = ConfigsRepository.getConfig().blockingFirst()
            configModel.getModuleByType(ModuleTypes.START_PAGE)?.let {
                initFeed(it)
            } ?: run {
                ConfigsRepository.consumeRestartApp(restartActivity)
            }
        }

        val feedResponse = StartPageService.getStartPageFeed()
        if (feedResponse is SuccessResponse) {
            mapReactionsAndResults(feedResponse.data)
        }
        // The response is returned whether or not it succeeded.
        return feedResponse
    }

    override fun initFeed(feedURLs: IFeedURLs) {
        StartPageService.init(feedURLs)
    }

}
