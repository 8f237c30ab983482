/*
 * Category whose identity is its slug alone; name plays no part in equality or hashing.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep
import rtl2.whitelabel.core.feed.data.CategoryType

@Keep
data class Category(
    var name: String? = null,
    var slug: CategoryType? = null,
) {
    override fun equals(other: Any?): Boolean = (other is Category) && other.slug == slug
    /**
     * A null slug hashes to 0, which matches equality between two categories with null slugs.
     */
    override fun hashCode(): Int = slug.hashCode()
}
