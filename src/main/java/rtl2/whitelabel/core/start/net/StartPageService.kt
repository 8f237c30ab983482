/*
 * Fetches the start page feed as a list of teaser rows through a Retrofit endpoint that is built
 * lazily on first use, passing the feedUrl inherited from BaseFeedService as the full request URL.
 */
package rtl2.whitelabel.core.start.net

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url
import rtl2.whitelabel.core.common.AppError
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.feed.net.BaseFeedService
import rtl2.whitelabel.core.start.data.FeedTeaserRow
import rtl2.whitelabel.core.utils.mapToGenericResponse

object StartPageService: BaseFeedService() {

    private val endpoints : Endpoints by lazy { createStartPageEndpoints() }

    interface Endpoints {
        @GET
        fun getStartPageFeed(@Url startPageFeed:String): Call<List<FeedTeaserRow>>
    }

    suspend fun getStartPageFeed(): GenericResponse<List<FeedTeaserRow>> {
        // A null feedUrl skips the request entirely and returns an AppError instead.
        return feedUrl?.let { mapToGenericResponse(endpoints.getStartPageFeed(it)) } ?: AppError()
    }
}
