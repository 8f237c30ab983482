/*
 * Represents one page of feed items plus its metadata, and allows a further page only when the
 * metadata holds a next-page link.
 */
package rtl2.whitelabel.core.feed.data

import androidx.annotation.Keep
import rtl2.whitelabel.core.pagination.PageModel

@Keep
data class FeedResponseModel(
        var data: MutableList<FeedDataItem>? = null,
        var meta: Meta? = null
) : PageModel {

    override fun canLoadNextPage(): Boolean =
            meta?.pagination?.links?.next != null
}
