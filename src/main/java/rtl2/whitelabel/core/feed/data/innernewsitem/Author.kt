/*
 * Mutable author record with all-nullable fields; @Keep stops code shrinking from renaming or
 * removing it.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep

@Keep
data class Author(
    var id: Int? = null,
    var position: Int? = null,
    var name: String? = null,
    var slug: String? = null,
    var image: String? = null,
    var headline: String? = null,
    var text: String? = null,
)
