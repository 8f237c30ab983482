/*
 * Holds a resolved deep link target: an open type that defaults to MODULE, plus an optional feed
 * item, module, person filter or URL.
 */
package rtl2.whitelabel.core.branchio.data

import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.Person

data class DeepLink(
		var openType: OpenType? = OpenType.MODULE,
		var feedItem: FeedDataItem? = null,
		var module: Module? = null,
		var filter: Person? = null,
		var url: String? = null
)
