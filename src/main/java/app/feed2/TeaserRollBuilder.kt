/*
 * Flattens start-page data into the recycler items of a start page. buildRowList adds the EPG
 * items, then an optional episode teaser between dividers, then one block per teaser row: a title
 * plus a horizontal teaser roll, a single feature teaser, or only a recorded ad position.
 * buildTeaserRoll builds a horizontal list from a row's items, sized by widths derived lazily from
 * the screen width. Every buildRowList call clears and refills the shared adPositions list, whose
 * entries are indexed by a running counter.
 */
package app.feed2

import android.util.Log
import app.feed.EpisodeItem
import app.feed.FeedItemBuilder
import app.feed.FeedItemMapper
import app.feed.HorizontalListItem
import app.feed.ListType
import app.feed.PersonTeaser
import app.feed.ReactionBuilder
import app.feed.TeaserCopier
import app.feed.TeaserRollClipData
import app.feed.TitleTeaser
import kotlin.math.roundToInt
import chat.listeners.EmojiReactionListener
import app.navigation.NavigationEvent
import app.navigation.PageType
import app.navigation.ScreenName
import app.features.FeatureScreenBuilder
import rtl2.whitelabel.common.recyclerv2.PairItemDelegate
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.common.recyclerv2.SpacerItemDelegate
import rtl2.whitelabel.core.ads.AdPosition
import rtl2.whitelabel.core.clips.data.Clip
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.DeepLinkModule
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.epg.data.EPGShowType
import rtl2.whitelabel.core.episode.data.Episode
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.FeedType
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.core.feed.data.innernewsitem.Video
import rtl2.whitelabel.core.start.data.FeedTeaserRow
import rtl2.whitelabel.core.start.data.PlaceHolder
import app.util.dpToPx
import app.util.getScreenWidth
import app.util.ifNotEmpty
import app.webview.LinkOpener

object TeaserRollBuilder {
    /**
     * Shared across callers and replaced on each buildRowList call, so readers only see the
     * positions from the most recent build.
     */
    val adPositions = mutableListOf<AdPosition>()

    /**
     * 62% of the screen width, capped at 280dp and computed once on first access. Example: a
     * 1080px screen gives 670, which stays under a cap of 735 at a density of 2.625.
     */
    private val largeTeaserWidth: Int by lazy {
        (getScreenWidth() * 0.62f).roundToInt().coerceAtMost(dpToPx(280).toInt())
    }
    /**
     * Example: a large width of 670 times 1.015 gives 680, which is capped to 630 (240dp at
     * density 2.625).
     */
    private val mediumTeaserWidth: Int by lazy {
        (largeTeaserWidth * 1.015).roundToInt().coerceAtMost(dpToPx(240).toInt())
    }

    /**
     * Example: 1080 × 0.305 rounds to 329.
     */
    private val smallTeaserWidth: Int by lazy { (getScreenWidth() * 0.305f).roundToInt() }

    /**
     * Example: 329 × 1.3 rounds to 428, which is under the 180dp cap of 472 at density 2.625.
     */
    private val compactTeaserWidth: Int by lazy {
        (smallTeaserWidth * 1.3f).roundToInt().coerceAtMost(dpToPx(180).toInt())
    }

    private fun createSingleTeaserItem(dataBuilder: ReactionBuilder): RecyclerItem? {
        // Returns null when the row has no items or its first item is not a FeedDataItem.
        // Otherwise it builds a feature item from a builder copied with that teaser.
        val row = dataBuilder.payload as FeedTeaserRow
        val teaser = row.items?.firstOrNull() as? FeedDataItem
        teaser ?: return null
        return FeatureScreenBuilder.build(TeaserCopier.copyWith(dataBuilder, teaser))
    }

    // "Build a teaser roll. Has the following structure: spacer-teaser-space-teaser- n times
    fun buildTeaserRoll(dataBuilder: ReactionBuilder): RecyclerItem {
        // The payload must be a FeedTeaserRow; this unchecked cast throws otherwise.
        val row = dataBuilder.payload as FeedTeaserRow
        val listener: EmojiReactionListener? = dataBuilder.listener
        val builtTeasers: MutableList<RecyclerItem> = mutableListOf()
        // Ends up as the width set for the last item built, or null when the row has no items.
        var width: Int? = null
        // Can be switched to PODCAST by any podcast feed item, and stays that way for the rest of
        // the roll.
        var listType = ListType.fromTeaserType(row.itemType)

        builtTeasers.add(SpacerItemDelegate(10))
        // An 8-wide spacer follows every teaser except the last. Example: three items produce
        // spacer10, t0, 8, t1, 8, t2, spacer10.
        val count = row.items?.lastIndex ?: 0

        row.items?.forEachIndexed { index, it ->
            val teaser = when (row.itemType) {
                FeedTeaserRow.TeaserType.PERSON -> {
                    // The person teaser is built with the small width, while the list reports the
                    // compact width.
                    width = compactTeaserWidth
                    buildPersonItem(
                        it as Person, smallTeaserWidth, listener
                    )
                }
                FeedTeaserRow.TeaserType.VIDEO -> {
                    width = mediumTeaserWidth
                    buildVideoItem(
                        (it as Clip).apply { params = row.params },
                        row.showDate(),
                        largeTeaserWidth,
                        mediumTeaserWidth,
                        listener
                    )
                }
                FeedTeaserRow.TeaserType.FEED -> {
                    width = mediumTeaserWidth
                    val item = (it as FeedDataItem)
                    when (item.type?.slug) {
                        FeedType.PODCAST -> {
                            // Podcasts widen the list to the large width, overriding the medium
                            // width set above.
                            width = largeTeaserWidth
                            listType = ListType.PODCAST
                        }
                        else -> Unit
                    }

                    item.showTag = row.showTag()
                    // Interactive items never show a date, even when the row allows dates.
                    item.showDate = row.showDate() && !(it).isInteractive

                    buildFeedItem(it, largeTeaserWidth, mediumTeaserWidth, listener)
                }
            }
            builtTeasers.add(teaser)
            if (index != count) builtTeasers.add(SpacerItemDelegate(8))
        }
        builtTeasers.add(SpacerItemDelegate(10))
        Log.e("", "TEASER ROLL HEIGHT: $width")
        return HorizontalListItem(builtTeasers, listType, width)
    }

    private fun buildVideoItem(
        item: Clip, showDate: Boolean, largeTeaserWidth: Int, teaserWidth: Int, listener: EmojiReactionListener?
    ): RecyclerItem {
        val videoItem = Video.fromClip(item)
        return FeedItemFactory.createForData(
            TeaserRollClipData(videoItem, showDate), largeTeaserWidth, teaserWidth, listener
        )
    }

    private fun buildFeedItem(
        item: FeedDataItem, width: Int, teaserWidth: Int, listener: EmojiReactionListener?
    ): RecyclerItem {
        return FeedItemFactory.create(item, width, teaserWidth, listener)
    }

    private fun buildPersonItem(person: Person, width: Int, listener: EmojiReactionListener?): RecyclerItem {
        // Selection is forwarded to the listener, and nothing happens when there is none.
        return PersonTeaser(person, width, compactTeaserWidth) { listener?.onSelectionChanged(it) }
    }

    // Tracks the click and passes the resulting navigation event to onItemSelected,
    // if the episode is clickable or clickability is ignored
    private fun openEpisodeNavigation(
        episode: Episode, ignoreClickable: Boolean, type: EPGShowType?, onItemSelected: ((NavigationEvent) -> Unit)?
    ) {
        // A null clickable flag counts as not clickable. In that case the method returns without
        // tracking, unless ignoreClickable is set.
        if (episode.clickable == true || ignoreClickable) {
            FeedItemBuilder.trackItemClick(episode.buildTrackingFeedItem())
        } else return
        // Chat and check-in show types always go to the chat page. Otherwise an internal episode
        // yields a video tracking event, and any other episode goes through the link opener.
        val event = if (type == EPGShowType.SHOW_CHAT_BUTTON || type == EPGShowType.SHOW_CHECKIN_BUTTON) {
            NavigationEvent(ScreenName.MAIN, PageType.CHAT, ConfigsRepository.getModuleByType(ModuleTypes.CHAT))
        } else if (episode.openInternal()) {
            FeedItemBuilder.createVideoTracking(Video.fromEpisode(episode))
        } else {
            var linkEvent: NavigationEvent? = null
            // linkEvent is read as soon as openUrl returns, so only an event delivered during that
            // call is forwarded.
            LinkOpener.openUrl(episode.tvNowEpisodeLink) { linkEvent = it }
            linkEvent
        }
        if (event != null) onItemSelected?.invoke(event)

    }

    private fun openMoreLink(dataBuilder: ReactionBuilder) {
        val row = dataBuilder.payload as FeedTeaserRow
        val listener: EmojiReactionListener? = dataBuilder.listener

        var event: NavigationEvent? = null
        // Prefers a deep-link event built from the more link's view, marked for the MAIN screen.
        // It falls back to the mapper's teaser event when no deep link results. A row without a
        // more link sends nothing.
        row.more?.let {
            event = DeepLinkModule.createDeepLinkNavEvent(Module(url = it.view))?.apply {
                this.activityType = ScreenName.MAIN
            } ?: FeedItemMapper.teaser(row.itemType, it)
        }

        event?.let {
            listener?.onSelectionChanged(it)
        }
    }

    fun buildEpisodeItem(
        episodeItem: Episode, epgShowType: EPGShowType, onItemSelected: ((NavigationEvent) -> Unit)?
    ): RecyclerItem {
        // Passes ignoreClickable as true, so every tap is tracked and navigated regardless of the
        // episode's clickable flag.
        return EpisodeItem(data = EpisodeItem.EpisodeData(episodeItem, epgShowType, true)) { type, _ ->
            openEpisodeNavigation(episodeItem, true, type, onItemSelected)
        }
    }

    fun buildRowList(dataBuilder: ReactionBuilder): List<RecyclerItem> {
        val listener = dataBuilder.listener

        // The payload must be StartPageData; this cast throws otherwise.
        val startPageData = dataBuilder.payload as StartPageData
        val epgData = startPageData.epgData
        val episode = startPageData.episodeItem
        val items = startPageData.teaserRows.filterIsInstance<FeedTeaserRow>()
        val segmentControlData = dataBuilder.segmentControl
        // Counts built items plus one per ad placeholder, so each ad position also accounts for
        // earlier ad slots.
        var counter = 0

        val builtItems: MutableList<RecyclerItem> = mutableListOf()

        adPositions.clear()
        // "builds epg item
        val epgItems =
            FeedItemBuilder.buildEpgItems(epgData, segmentControlData) { listener?.onSelectionChanged(it) }
        builtItems.addAll(epgItems)
        counter += epgItems.size

        // A null hideEpisodeTeaser is treated like hidden, and the episode teaser is then skipped.
        if (startPageData.hideEpisodeTeaser == false && episode != null) {
            // "build episode item (epg)
            builtItems.add(PairItemDelegate(20))
            counter++
            episode.isLatestEpisode = true
            builtItems.add(buildEpisodeItem(episode, epgData.data.type, onItemSelected = {
                listener?.onSelectionChanged(it)
            }))
            counter++

            builtItems.add(PairItemDelegate(20))
            counter++
        }

        for (row in items) {
            var shouldAddSpacer = false
            when (row.type) {
                FeedTeaserRow.Type.MULTI_TYPE -> {
                    // An empty multi-type row is skipped entirely, with no title, roll or divider.
                    if (row.items.isNullOrEmpty()) continue
                    // "build headline ('MEHR Shorts' etc.)
                    row.title?.let {
                        // Tapping the title opens the row's more link through the listener.
                        builtItems.add(TitleTeaser(it, row.more) {
                            openMoreLink(TeaserCopier.copyWith(dataBuilder, row))
                        })
                        counter++
                    }

                    // "build teaserRoll
                    builtItems.add(buildTeaserRoll(TeaserCopier.copyWith(dataBuilder, row)))
                    counter++
                    shouldAddSpacer = true
                }
                FeedTeaserRow.Type.SINGLE_TYPE -> {
                    row.teasers.ifNotEmpty {
                        val item = createSingleTeaserItem(TeaserCopier.copyWith(dataBuilder, row))
                        if (item != null) {
                            builtItems.add(item)
                            counter++
                            shouldAddSpacer = true
                        }
                    }
                }
                FeedTeaserRow.Type.AD_PLACEHOLDER -> {
                    // A row whose first item is not a PlaceHolder is skipped. Otherwise the ad is
                    // positioned at the current counter, which is then advanced past the slot.
                    // Example: with 5 items built, the ad gets position 5 and the next item counts
                    // as 6.
                    val placeholder = row.items?.getOrNull(0) as? PlaceHolder ?: continue
                    val position = AdPosition.parsePosition(placeholder, counter, "startseite")
                    position.addPadding = true
                    adPositions.add(position)

                    counter++
                }
                else -> {}
            }
            if (shouldAddSpacer) {
                builtItems.add(PairItemDelegate(20))
                counter++
            }
        }

        // " Adds last divider to the page
        builtItems.add(PairItemDelegate(20))
        counter++

        return builtItems
    }
}
