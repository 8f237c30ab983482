/*
 * Loads feed pages in order: the first page by slug, and each later page by the next link in the
 * last loaded page's pagination metadata, adding each mapped result.
 */
package rtl2.whitelabel.core.feed.net.paging

import rtl2.whitelabel.core.feed.FeedRepository
import rtl2.whitelabel.core.feed.data.FeedResponseModel
import rtl2.whitelabel.core.pagination.PagingModel

open class FeedPagingModel(var slug: String? = null) : PagingModel<FeedResponseModel>() {
    override suspend fun loadNextPage() {
        val feedResponse = if (!isFirstPage()) {
            // A missing or empty next link yields null, so no page is added.
            listOfItems?.lastOrNull()?.meta?.pagination?.links?.next?.let {
                if (!it.isEmpty()) {
                    mapDataToItems(FeedRepository.getFeed(it))
                }
                else null
            }
        } else {
            mapDataToItems(FeedRepository.getFeed(0, slug))
        }

        feedResponse?.let { addItem(it) }
    }
}
