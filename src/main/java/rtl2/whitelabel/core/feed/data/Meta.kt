/*
 * Gson models of the pagination block. Only currentPage has a JSON name of its own, current_page;
 * the other fields match their keys.
 */
package rtl2.whitelabel.core.feed.data

import androidx.annotation.Keep

/**
 * The paging part of a feed response: pagination.links.next is the URL of the next page, null on
 * the last one.
 */
@Keep
data class Meta(
    var pagination: Pagination? = null
)

@Keep
data class Pagination(
    var links: Links? = null,
    @com.google.gson.annotations.SerializedName("current_page")
    var currentPage: Int? = null
)

@Keep
data class Links(
    var next: String? = null
)
