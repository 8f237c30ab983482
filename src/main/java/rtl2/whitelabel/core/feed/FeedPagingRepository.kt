/*
 * Holds two FeedPagingModel instances, one for each FeedPagingType, and routes every call to the
 * one the type selects. Their state lasts as long as this object, until clear or changeFilter
 * resets it.
 */
package rtl2.whitelabel.core.feed

import rtl2.whitelabel.core.feed.data.FeedResponseModel
import rtl2.whitelabel.core.feed.net.paging.FeedPagingModel

/**
 * Keeps the pages loaded so far of the whole feed and of the feed of the chosen filter.
 */
object FeedPagingRepository {

    private val feedPaging = FeedPagingModel()

    private val filterPaging = FeedPagingModel()

    /**
     * Any type other than FILTER, that is FEED, selects the main feed's paging.
     */
    private fun paging(type: FeedPagingType) = if (type == FeedPagingType.FILTER) filterPaging else feedPaging

    fun canLoadNextPage(type: FeedPagingType): Boolean = paging(type).canLoadNextPage()

    fun clear() {
        feedPaging.clear()
        filterPaging.clear()
    }

    /**
     * Loads the next page and returns all pages loaded so far; the filter's slug applies to the
     * first page of the filter feed.
     */
    suspend fun loadFeed(type: FeedPagingType, slug: String?): List<FeedResponseModel> {
        val paging = paging(type)
        // Only the filter paging takes the slug, and the argument is ignored for FEED. The slug is
        // set on every call, so a new slug applies to the next page without dropping the pages
        // already loaded; changeFilter is the way to start over.
        if (type == FeedPagingType.FILTER) paging.slug = slug
        paging.loadNextPage()
        return paging.all
    }

    /**
     * Starts the filter feed again from its first page with the new filter.
     */
    fun changeFilter(slug: String?) {
        filterPaging.clear()
        filterPaging.slug = slug
    }
}
