/*
 * Extends BasePayload with a mutable index that code can set before a screen opens an item.
 */
package rtl2.whitelabel.core.feed.data

import rtl2.whitelabel.core.BasePayload

/**
 * Base of the items a feed list shows. position is the index a screen opens at (a gallery's
 * clicked image), -1 when none was chosen.
 */
open class DataItemPosition : BasePayload() {
    var position: Int = -1
}
