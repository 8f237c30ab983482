/*
 * Mutable holder for up to three optional article texts.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep

@Keep
data class ArticleText(
    var text1: String? = null,
    var text2: String? = null,
    var text3: String? = null,
) {
    fun addText(text: String) {
        // Writes text1 only if it is null or empty, so the first non-empty text wins.
        if (text1.isNullOrEmpty()) {
            text1 = text
        }
    }
}
