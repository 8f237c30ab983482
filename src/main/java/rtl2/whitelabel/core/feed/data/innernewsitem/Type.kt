/*
 * Holds a feed item's type; the constructor argument only seeds slug, which callers may reassign
 * later.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep
import rtl2.whitelabel.core.feed.data.FeedType

/**
 * The type of a feed item: slug selects how it is shown, name is the server's type name.
 */
@Keep
class Type(type: FeedType? = null, var name: String? = null) {
    var slug: FeedType? = type
}
