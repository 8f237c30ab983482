/*
 * Carries one page's feed items, EPG data and optional person for NewsItemFactory.buildNewsItems.
 */
package app.news

import app.feed.EPGItemData
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.Person

data class NewsPageData(
		val newsItems: List<FeedDataItem>,
		val epgItemData: EPGItemData,
		val person: Person?,
		val itemHeight: Int = 0
)
