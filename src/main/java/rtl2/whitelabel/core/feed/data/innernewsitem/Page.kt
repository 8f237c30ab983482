/*
 * Wraps the content blocks of a page, read from the content_blocks JSON key.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import com.google.gson.annotations.SerializedName

data class Page(
    @SerializedName("content_blocks") val contentItems: List<ContentBlock>?,
) {
    /**
     * Only the first block's content is checked, so an empty or null list gives false.
     */
    fun containsData(): Boolean {
        return contentItems != null && contentItems.isNotEmpty() && contentItems.firstOrNull()?.content != null
    }
}
