/*
 * Turns a news page payload into the ordered recycler item list for the feed and records where ads
 * go in that list. buildNewsItems reads a NewsPageData from the ReactionBuilder and adds the EPG
 * items first. It then wraps each feed entry through createFeedItemData and createRecyclerItem,
 * handing on TeaserCopier copies of the builder with swapped payloads. Ad placeholders add no
 * item, only an entry in adPositions, which each build clears, so getAdPositions reflects the most
 * recent buildNewsItems call.
 */
package app.news

import app.feed.FeedItemBuilder
import app.feed.ReactionBuilder
import app.feed.TeaserCopier
import app.home.items.FeedTypeItemFactory
import app.home.items.ItemNewsData
import app.home.items.NewsItemDelegate
import app.home.items.NewsItemViewFactory
import app.home.items.PodcastItemViewFactory
import app.home.items.SectionTitleDelegate
import app.home.items.TopOrFlopDelegate
import app.resources.StringIds
import app.util.getResString
import rtl2.whitelabel.common.recyclerv2.PairItemDelegate
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.common.recyclerv2.SpacerItemDelegate
import rtl2.whitelabel.core.ads.AdPosition
import rtl2.whitelabel.core.feed.data.FeedType
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.Person

object NewsItemFactory {

	/**
	 * Shared state of this object: buildNewsItems rewrites it, and getAdPositions returns this
	 * same list rather than a copy.
	 */
	private val adPositions = ArrayList<AdPosition>()

	private fun createNewsItem(data: ReactionBuilder): RecyclerItem {
		return FeedItemBuilder.createItem(data)
	}

	fun createFeedItemData(data: ReactionBuilder, person: Person?, itemHeight: Int): ItemNewsData {
		val newsItem = data.getPayload() as FeedDataItem
		return ItemNewsData(
				feedDataItem = newsItem,
				emojiReactionsModel = data.getReactions(),
				person = person,
				itemHeight = itemHeight,
				actionListener = data.getListener()
		)
	}

	fun createRecyclerItem(data: ReactionBuilder): RecyclerItem {
		val feedData = data.getPayload() as ItemNewsData
		// Overwrites the payload's itemHeight with the builder's max count before the view factory
		// sees it.
		feedData.itemHeight = data.getMaxCount()

		// This is a when expression without else, so any new FeedType value needs a branch here.
		// IMAGE_LINK alone goes through FeedItemBuilder, with the raw FeedDataItem as payload.
		return when (feedData.feedDataItem.feedType) {
			FeedType.QUIZ,
			FeedType.POLL,
			FeedType.SWIPER,
			FeedType.POWER_QUIZ,
			FeedType.SWING_O_METER,
			FeedType.RANKING,
			FeedType.POWER_POLL -> FeedTypeItemFactory(feedData)
			FeedType.ARTICLE,
			FeedType.TEXT,
			FeedType.VIDEO,
			FeedType.GALLERY,
			FeedType.NEWS,
			FeedType.DEFAULT -> NewsItemViewFactory(feedData)
			FeedType.PODCAST -> PodcastItemViewFactory(feedData)
			FeedType.FB_POST,
			FeedType.FB_VIDEO,
			FeedType.FB_PHOTO,
			FeedType.INSTAGRAM_POST,
			FeedType.INSTAGRAM_VIDEO,
			FeedType.TWITTER_POST,
			FeedType.TWITTER_VIDEO -> NewsItemDelegate(feedData)
			FeedType.TOP_FLOP -> TopOrFlopDelegate(feedData)
			FeedType.IMAGE_LINK -> createNewsItem(TeaserCopier.copyWith(data, feedData.feedDataItem))
			FeedType.AD_PLACEHOLDER -> SpacerItemDelegate(0)
		}
	}

	fun buildNewsItems(data: ReactionBuilder): List<RecyclerItem> {
		val epgItemData = (data.getPayload() as NewsPageData).epgItemData
		val feedItems = (data.getPayload() as NewsPageData).newsItems
		val person = (data.getPayload() as NewsPageData).person
		val itemHeight = data.getMaxCount()
		val segmentControl = data.getSegmentControl()

		val newsItems: MutableList<RecyclerItem> = mutableListOf()
		adPositions.clear()

		newsItems.addAll(FeedItemBuilder.buildEpgItems(epgItemData, segmentControl) { selection ->
			data.getListener()?.onSelectionChanged(selection)
		})

		// ad positions are counted as indices into the final item list
		var adIndex = newsItems.size
		// adIndex counts the items added plus the placeholders seen. For example, with 2 EPG items
		// followed by news, ad, pinned news, ad, the first ad gets 3, the pinned entry adds 4
		// items, and the second ad gets 8.
		feedItems.forEach {
			if (it.feedType == FeedType.AD_PLACEHOLDER) {
				adPositions.add(AdPosition.parsePosition(it, adIndex, "startseite"))
				adIndex++
			} else {
				newsItems.add(createRecyclerItem(TeaserCopier.copyWith(data, createFeedItemData(TeaserCopier.copyWith(data, it), person, itemHeight))))

				if (it.isPinnedItem) {
					newsItems.add(PairItemDelegate(5))
					newsItems.add(SectionTitleDelegate(getResString(StringIds.pinnedSectionTitle)))
					newsItems.add(PairItemDelegate(5))
					adIndex += 4
				} else {
					adIndex++
				}
			}
		}

		return newsItems
	}

	fun getAdPositions(): List<AdPosition> {
		return adPositions
	}

}
