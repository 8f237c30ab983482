/*
 * Turns feed data into RecyclerItem rows for the feed screen. buildItems walks a list payload,
 * records ad placeholders as AdPosition entries in the shared adPositions list rather than adding
 * rows, and hands every other item to FeatureScreenBuilder. createItem picks a row delegate from
 * the item's FeedType, and disabled non-social items become compact news rows. Social and
 * image-link rows send clicks through dispatchClick and toTrackingItem, which first fire two
 * tracking events and then pass a mapped NavigationEvent to the handler.
 */
package app.feed

import app.feed.items2.TeaserEvent
import app.feed.items2.TeaserLinkEvent
import app.features.FeatureScreenBuilder
import app.feed.labels.FeedTypeLabels
import app.home.items.ItemNewsData
import app.home.items.TopOrFlopDelegate
import app.navigation.NavigationEvent
import app.navigation.NavigationStack
import app.navigation.PageType
import app.navigation.ScreenName
import app.resources.DimenIds
import app.tracking.TrackingSync
import app.util.getDimension
import app.util.getHtmlText
import app.util.getString
import app.util.screenWidth
import app.util.log.AppLog
import java.util.Locale
import rtl2.whitelabel.common.recyclerv2.PairItemDelegate
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.common.recyclerv2.SpacerItemDelegate
import rtl2.whitelabel.core.ads.AdPosition
import rtl2.whitelabel.core.config.configinnerclasses.SegmentControlData
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.FeedType
import rtl2.whitelabel.core.feed.data.innernewsitem.Type
import rtl2.whitelabel.core.feed.data.innernewsitem.Video
import rtl2.whitelabel.core.interactive.actions.ModelIdentifier

object FeedItemBuilder {

	/**
	 * Filled only by buildItems, which clears it first, so it reflects the most recent build and
	 * not earlier ones.
	 */
	val adPositions = ArrayList<AdPosition>()

	/**
	 * Yields a 15 spacer and the EPG row, plus a second spacer and the segment control only when
	 * data is non-null and showSegmentedControl() is true. Both interactive rows get the same
	 * navigateTo handler.
	 */
	fun buildEpgItems(
		epgItemData: EPGItemData,
		data: SegmentControlData?,
		navigateTo: ((NavigationEvent) -> Unit)?
	): List<RecyclerItem> = mutableListOf<RecyclerItem>().apply {
		add(PairItemDelegate(15))
		add(createEpgItem(epgItemData, navigateTo))
		if(data?.showSegmentedControl() == true) {
			add(PairItemDelegate(15))
			add(createSegmentControl(data, navigateTo))
		}
	}


	/**
	 * An ad placeholder adds no row; its index is the current row count, which includes the
	 * leading spacer. Example: payload [NEWS, AD, NEWS] gives spacer at 0 and news at 1, so the ad
	 * records index 2, and the next news row also lands at 2. The payload must be a List, or the
	 * cast throws.
	 */
	fun buildItems(rvItemsDataBuilder: ReactionBuilder):
		ArrayList<RecyclerItem> = ArrayList<RecyclerItem>().apply {
		adPositions.clear()
		add(PairItemDelegate(5))
		(rvItemsDataBuilder.payload as List<FeedDataItem>).forEach { dataItem ->
			when (dataItem.feedType) {
				FeedType.AD_PLACEHOLDER -> {
					adPositions.add(
						AdPosition.parsePosition(dataItem, index = this.size)
					)
				}

				else -> {
					// Each content item gets its own copy of the builder made with that item
					// before the feature build.
					val builder = rvItemsDataBuilder.copyWith<FeedDataItem>(dataItem)
					add(FeatureScreenBuilder.build(builder))
				}
			}
		}
	}


	/**
	 * The payload must be a single FeedDataItem. The when has no else branch, so every FeedType
	 * entry needs a branch here.
	 */
	fun createItem(dataBuilder: ReactionBuilder): RecyclerItem {
		val feedDataItem = dataBuilder.payload as FeedDataItem
		// Forwards navigation events to the builder's listener; does nothing when the listener is
		// null.
		val teaserInteraction: (NavigationEvent) -> Unit =
			{
				dataBuilder.listener?.onSelectionChanged(it)
			}

		// Only an explicit false disables; a null enabled still gets the full row. Social items
		// always get their full row, even when disabled.
		if (dataBuilder.enabled == false && !feedDataItem.isSocialItem) {
			return createCompactItem(dataBuilder)
		}

		// Among the generic types, only VIDEO asks for full screen width.
		val makeFullScreen =
			feedDataItem.feedType == FeedType.VIDEO

		return when (feedDataItem.feedType) {
			FeedType.POWER_QUIZ,
			FeedType.POWER_POLL,
			FeedType.QUIZ,
			FeedType.SWING_O_METER,
			FeedType.SWIPER,
			FeedType.POLL,
			FeedType.VIDEO,
			FeedType.GALLERY,
			FeedType.ARTICLE,
			FeedType.TEXT,
			FeedType.DEFAULT,
			FeedType.RANKING,
			FeedType.NEWS ->
				createGenericItem(dataBuilder, makeFullScreen)

			FeedType.IMAGE_LINK -> createImageLinkItem(
				feedDataItem,
				teaserInteraction
			)

			FeedType.TWITTER_POST ->
				createTwitterItem(
					feedDataItem, false, teaserInteraction
				)

			FeedType.TWITTER_VIDEO ->
				createTwitterItem(
					feedDataItem, true, teaserInteraction
				)

			FeedType.INSTAGRAM_POST ->
				createInstagramItem(
					feedDataItem, false, teaserInteraction
				)

			FeedType.INSTAGRAM_VIDEO ->
				createInstagramItem(
					feedDataItem, true, teaserInteraction
				)

			FeedType.FB_POST,
			FeedType.FB_PHOTO ->
				createFbItem(feedDataItem, false, teaserInteraction)

			FeedType.FB_VIDEO ->
				createFbItem(feedDataItem, true, teaserInteraction)

			FeedType.PODCAST ->
				createPodcastItem(dataBuilder)

			FeedType.TOP_FLOP -> {
				createTopOrFlopItem(
					feedDataItem,
					dataBuilder
				)
			}

			// Rendered as a zero-size spacer; buildItems records placeholders as ad positions
			// instead of sending them here.
			FeedType.AD_PLACEHOLDER -> {
				SpacerItemDelegate(0)
			}
		}
	}


	/**
	 * Article items take their text from articleText.text1, which gives null when articleText is
	 * absent. Every other item uses text.
	 */
	private fun getItemText(item: FeedDataItem): String? {
		if (item.type?.slug == FeedType.ARTICLE) {
			return item.articleText?.text1
		}
		return item.text
	}

	/**
	 * A label id of 0 means the type has no label, and that yields null.
	 */
	private fun getTypeLabel(type: Type?): String? {
		val stringId: Int = FeedTypeLabels.labelFor(type?.slug)
		if (stringId != 0) {
			return getString(stringId)
		}
		return null
	}


	private fun createSegmentControl(
		data: SegmentControlData,
		eventHandler: ((NavigationEvent) -> Unit)?
	): RecyclerItem {
		return SegmentControlItem(data, eventHandler)
	}


	private fun createEpgItem(data: EPGItemData, eventHandler: ((NavigationEvent) -> Unit)?): RecyclerItem =
		EpgItem(data, eventHandler)

	/**
	 * The intro is the item text converted from HTML. The label, title, image, opened state and
	 * reactions are copied into FeedGenericData together with the width flag.
	 */
	private fun createGenericItem(
		builder: ReactionBuilder,
		fullScreenWidth: Boolean): RecyclerItem {

		val item = builder.payload as FeedDataItem
		val teaserLabel = getTypeLabel(item.type)
		AppLog.debug("GENERATING FEED ITEM: ${teaserLabel} ${item.type}")

		val teaserIntro =
			getItemText(item).getHtmlText()

		return FeedGenericItem(
			FeedGenericItem.FeedGenericData(
				teaserLabel,
				item.title,
				teaserIntro,
				item.image,
				item.isOpened,
				builder.reactions,
				item,
				fullScreenWidth
			),
			builder.listener
		)
	}

	/**
	 * Worked example: screen 1080 px and padding 24 px give (1080 - 48) * 1080 / 1920 = 580.5,
	 * truncated to 580. The lazy value is read right away, so it is computed on every call.
	 */
	private fun createFullItemData(builder: ReactionBuilder): ItemNewsData {
		// 16:9 size derived from the screen width minus the item padding on both sides
		val width by lazy {
			((screenWidth - 2 * getDimension(DimenIds.itemPadding)) * 1080.0f / 1920.0f).toInt()
		}
		return ItemNewsData(
			feedDataItem = builder.payload as FeedDataItem,
			emojiReactionsModel = builder.reactions,
			person = null,
			itemHeight = width,
			actionListener = builder.listener
		)
	}

	/**
	 * Builds the row from a copy of the builder made with the item, wrapped in full item data.
	 */
	private fun createTopOrFlopItem(item: FeedDataItem, builder: ReactionBuilder): RecyclerItem {
		val rClone = builder.copyWith<FeedDataItem>(item)
		return TopOrFlopDelegate(createFullItemData(rClone))
	}

	/**
	 * Used for disabled, non-social items: the title, HTML-converted text and image go into a
	 * plain news row.
	 */
	private fun createCompactItem(builder: ReactionBuilder): RecyclerItem {
		val feedDataItem = builder.payload as FeedDataItem
		return NewsItemDelegate(
			NewsItemDelegate.NewsData(
			title = feedDataItem.title,
			text = getItemText(feedDataItem).getHtmlText(),
			imageUrl = feedDataItem.image,
			feedDataItem = feedDataItem,
			emojiReactionsModel = builder.reactions
		), listener = builder.listener)
	}

	private fun createPodcastItem(builder: ReactionBuilder): RecyclerItem {
		return PodcastItemDelegate(
			PodcastItemData(
			feedDataItem = builder.payload as FeedDataItem,
			emojiReactionsModel = builder.reactions
		), builder.listener)
	}


	/**
	 * The Twitter, Instagram and Facebook rows all take SocialData(item, showPlayer) and route
	 * clicks through dispatchClick. They differ only in the row class: plain row, image row or
	 * social video item.
	 */
	private fun createTwitterItem(
		feedDataItem: FeedDataItem,
		showPlayer: Boolean,
		eventHandler: ((NavigationEvent) -> Unit)?
	): RecyclerItem = PlainRowFactory(
		createItemArgs(feedDataItem, showPlayer),
		{ dispatchClick(it, eventHandler) })


	/**
	 * The image-link row also gets a default NavigationEvent built from the current navigation
	 * stack.
	 */
	private fun createImageLinkItem(
		feedDataItem: FeedDataItem,
		eventHandler: ((NavigationEvent) -> Unit)?
	): RecyclerItem = ClickableFeedItemDelegate(
		feedDataItem,
		createDefaultTracking(),
		onItemClick = {
			dispatchClick(
				it,
				eventHandler
			)
		})


	private fun createInstagramItem(
		feedDataItem: FeedDataItem,
		showPlayer: Boolean,
		eventHandler: ((NavigationEvent) -> Unit)?
	): RecyclerItem = ImageRowFactory(
		createItemArgs(feedDataItem, showPlayer),
		{ dispatchClick(it, eventHandler) })

	private fun createItemArgs(
		feedDataItem: FeedDataItem,
		showPlayer: Boolean
	): SocialItem.SocialData =
		SocialItem.SocialData(
			feedDataItem, showPlayer
		)

	private fun createFbItem(
		feedDataItem: FeedDataItem,
		showPlayer: Boolean,
		eventHandler: ((NavigationEvent) -> Unit)?
	): RecyclerItem {

		val data = createItemArgs(
			feedDataItem,
			showPlayer
		)
		val tracking: (ModelIdentifier?) -> Unit = { dispatchClick(it, eventHandler) }

		return SocialVideoItem(data, tracking)
	}

	/**
	 * A null identifier does nothing. Otherwise tracking runs inside toTrackingItem before the
	 * handler is invoked, so clicks are tracked even when the handler is null.
	 */
	private fun dispatchClick(identifier: ModelIdentifier?, function: ((NavigationEvent) -> Unit)?) {
		val trackingEvent = toTrackingItem(identifier)
		if (trackingEvent != null) function?.invoke(trackingEvent)
	}



	/**
	 * The identifier must be a FeedDataItem, or the cast throws. Besides returning the mapped
	 * NavigationEvent, this sends the click tracking events.
	 */
	fun toTrackingItem(identifier: ModelIdentifier?): NavigationEvent? {
		if (identifier == null) return null

		val item = identifier as FeedDataItem
		trackItemClick(item)
		return FeedItemMapper.map(item)
	}


	/**
	 * Uses the current page type, falling back to FEED_PAGE when the stack reports none, and the
	 * current module.
	 */
	private fun createDefaultTracking() = NavigationEvent(
		ScreenName.MAIN,
		NavigationStack.getCurrentType() ?: PageType.FEED_PAGE,
		NavigationStack.getCurrentModule()
	)


	fun createVideoTracking(video: Video) =
		FeedItemMapper.mediaPlayer(video)


	/**
	 * Sends a teaser event and then a teaser-link event; a null item sends nothing. The title
	 * falls back to linkUri and then to an empty string, and the teaser-row flag defaults to
	 * false. The link event lowercases the content type using the default locale.
	 */
	fun trackItemClick(item: FeedDataItem?) {
		if (item != null) {
			with(TrackingSync) {
				track(
					TeaserEvent(
						item.contentTypeForTracking,
						title = item.title ?: item.linkUri ?: "",
						item.itemStringId,
						item.accountName,
						item.dateTimePair.first,
						item.dateTimePair.second,
						item.paramTopic,
						createDefaultTracking(),
						item.isNavigationFromTeaserRow ?: false
					)
				)

				track(
					TeaserLinkEvent(
						item.contentTypeForTracking.lowercase(Locale.getDefault()),
						item.title ?: item.linkUri ?: "",
						item.paramTopic,
						item.accountName,
						item.isNavigationFromTeaserRow ?: false
					)
				)
			}
		}
	}
}
