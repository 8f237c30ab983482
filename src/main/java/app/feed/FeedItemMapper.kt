package app.feed

import android.text.TextUtils
import analytics.VideoErrorType
import app.audio.playback.PlaybackState
import app.navigation.NavigationEvent
import app.navigation.PageType
import app.navigation.ScreenName
import app.util.isNotNullOrEmpty
import app.video.tracking.VideoTracker
import app.webview.LinkOpener
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.FeedType
import rtl2.whitelabel.core.feed.data.innernewsitem.Video
import rtl2.whitelabel.core.start.data.FeedTeaserRow
import rtl2.whitelabel.core.start.data.More
import rtl2.whitelabel.media.audio.AudioPlayerDispatcher

/*
 * Maps feed items and teaser rows to navigation events.
 */
object FeedItemMapper {

    /**
     * Maps a feed item to a navigation event.
     * Returns null if the entry doesn't have a navigable action.
     */
    fun map(feedDataItem: FeedDataItem): NavigationEvent? {
        // No else branch, so a new FeedType value stops this when from compiling until it gets a
        // mapping here.
        return when (feedDataItem.feedType) {
            FeedType.TEXT -> toTextImage(feedDataItem)
            FeedType.VIDEO -> toVideo(feedDataItem)
            FeedType.GALLERY -> toGallery(feedDataItem)
            FeedType.QUIZ -> toQuiz(feedDataItem)
            FeedType.POWER_QUIZ -> powerQuiz(feedDataItem)
            FeedType.POLL -> toPoll(feedDataItem)
            FeedType.SWIPER -> toSwiper(feedDataItem)
            FeedType.SWING_O_METER -> toSwingOMeter(feedDataItem)
            FeedType.ARTICLE -> toArticle(feedDataItem)
            FeedType.RANKING -> toRanking(feedDataItem)
            FeedType.PODCAST -> toPodcast(feedDataItem)
            FeedType.POWER_POLL -> zenneLia(feedDataItem)
            FeedType.NEWS -> toExtendedNews(feedDataItem)
            FeedType.IMAGE_LINK,
            FeedType.FB_POST,
            FeedType.FB_VIDEO,
            FeedType.FB_PHOTO,
            FeedType.INSTAGRAM_POST,
            FeedType.INSTAGRAM_VIDEO,
            FeedType.TWITTER_POST,
            FeedType.TWITTER_VIDEO -> resolveLinkItem(feedDataItem)
            // These types have no page to open, so they always map to null.
            FeedType.AD_PLACEHOLDER,
            FeedType.TOP_FLOP,
            FeedType.DEFAULT -> null
        }
    }

    private fun toTextImage(item: FeedDataItem): NavigationEvent =
        NavigationEvent(screen = ScreenName.NEWS_TEXT_IMAGE, type = PageType.NEWS_TEXT_IMAGE, data = item)

    private fun toVideo(item: FeedDataItem): NavigationEvent? {
        val video = item.video
        // Writes the share data and author straight onto the item's own Video object. A null video
        // skips these writes and is reported as a setup error by mediaPlayer.
        video?.shareUri = item.shareUri
        video?.shareId = item.itemStringId
        video?.shareTitle = item.title
        video?.author = item.author
        return mediaPlayer(video)
    }

    private fun toGallery(item: FeedDataItem): NavigationEvent? =
        if (item.galleryImages != null) {
            NavigationEvent(screen = ScreenName.NEWS_GALLERY, type = PageType.NEWS_GALLERY, data = item)
        } else null

    private fun toQuiz(item: FeedDataItem): NavigationEvent? =
        if (item.quiz != null) {
            NavigationEvent(screen = ScreenName.NEWS_QUIZ, type = PageType.NEWS_QUIZ, data = item)
        } else null

    /**
     * Power quizzes open the same quiz screen as plain quizzes; only the checked field differs.
     */
    fun powerQuiz(item: FeedDataItem): NavigationEvent? =
        if (item.powerQuiz != null) {
            NavigationEvent(screen = ScreenName.NEWS_QUIZ, type = PageType.NEWS_QUIZ, data = item)
        } else null

    private fun toPoll(item: FeedDataItem): NavigationEvent? =
        if (item.poll != null) {
            NavigationEvent(screen = ScreenName.NEWS_POLL, type = PageType.NEWS_POLL, data = item)
        } else null

    /**
     * Unlike the other interactive types, this does no null check and always yields an event.
     */
    fun zenneLia(item: FeedDataItem): NavigationEvent =
        NavigationEvent(screen = ScreenName.POWER_POLL, type = PageType.POWER_POLL, data = item)

    private fun toSwiper(item: FeedDataItem): NavigationEvent? =
        if (item.swiper != null) {
            NavigationEvent(screen = ScreenName.NEWS_SWIPER, type = PageType.NEWS_SWIPER, data = item)
        } else null

    private fun toSwingOMeter(item: FeedDataItem): NavigationEvent? =
        if (item.swingOMeter != null) {
            NavigationEvent(screen = ScreenName.NEWS_SWING_O_METER, type = PageType.NEWS_SWING_O_METER, data = item)
        } else null

    private fun toArticle(item: FeedDataItem): NavigationEvent =
        NavigationEvent(screen = ScreenName.FEED_ARTICLE, type = PageType.ARTICLE, data = item)

    private fun toRanking(item: FeedDataItem): NavigationEvent =
        NavigationEvent(screen = ScreenName.RANKING, type = PageType.RANKING, data = item)

    /**
     * Extended news opens the article screen only when the item carries page content.
     */
    private fun toExtendedNews(item: FeedDataItem): NavigationEvent? =
        if (item.containsPageContent()) {
            NavigationEvent(screen = ScreenName.FEED_ARTICLE, type = PageType.NEWS_EXTENDED, data = item)
        } else null

    private fun resolveLinkItem(item: FeedDataItem): NavigationEvent? {
        if (TextUtils.isEmpty(item.linkUri)) {
            return null
        }
        // Returns whatever event the callback has delivered by the time openFeedItem returns
        var result: NavigationEvent? = null
        // If openFeedItem calls back later, after it has returned, this method still returns null.
        LinkOpener.openFeedItem(item.linkUri) { event ->
            result = event
        }
        return result
    }

    // Podcasts are handed to the audio player instead of opening a page
    private fun toPodcast(item: FeedDataItem): NavigationEvent? {
        // Without a podcast nothing is dispatched. Either way the result is null, so map never
        // navigates for podcasts.
        item.podcast?.also { podcast ->
            val podcastCopy = podcast.copy()
            podcastCopy.imageUrl = item.image
            podcastCopy.accountName = item.accountName
            podcastCopy.date = item.dateTimePair.first
            podcastCopy.time = item.dateTimePair.second
            podcastCopy.itemId = item.itemStringId
            // The podcast's own title becomes the description, and the feed item's title replaces
            // it as the title.
            podcastCopy.description = podcast.title
            podcastCopy.title = item.title
            AudioPlayerDispatcher.podcastSubject.onNext(podcastCopy)
        }
        return null
    }

    /**
     * PERSON and VIDEO teasers open fixed modules and ignore more. Every other type depends on
     * more.
     */
    fun teaser(type: FeedTeaserRow.TeaserType, more: More?): NavigationEvent? =
        when (type) {
            FeedTeaserRow.TeaserType.PERSON -> personOverview()
            FeedTeaserRow.TeaserType.VIDEO -> videosModule()
            else -> toMoreFeed(more)
        }

    fun personOverview(): NavigationEvent? {
        // Null when the config has no person overview module, so the teaser does nothing.
        val module = ConfigsRepository.getModuleByType(ModuleTypes.PERSON_OVERVIEW)
        if (module == null) return null
        return NavigationEvent(
                screen = ScreenName.MAIN,
                type = PageType.PERSON_OVERVIEW,
                data = module
        )
    }

    private fun videosModule(): NavigationEvent? {
        val module = ConfigsRepository.getModuleByType(ModuleTypes.VIDEOS)
        if (module == null) return null
        // Sets openClips on the module from the repository before passing it along as event data.
        module.openClips = true
        return NavigationEvent(screen = ScreenName.MAIN, type = PageType.VIDEOS, data = module)
    }

    fun mediaPlayer(video: Video?): NavigationEvent? {
        // Ends audio playback before the URL check, so audio stops even if the video cannot open.
        AudioPlayerDispatcher.dispatchState(PlaybackState.END)
        // Needs a non-empty HLS URL. A null video or missing URL is tracked as a setup error and
        // yields null.
        return if (video?.urlHls.isNotNullOrEmpty()) {
            NavigationEvent(
                    screen = ScreenName.MEDIA_PLAYER,
                    type = PageType.MEDIA_PLAYER,
                    data = video
            )
        } else {
            VideoTracker.trackError(video, VideoErrorType.SETUP_ERROR)
            null
        }
    }

    private fun toMoreFeed(more: More?): NavigationEvent? =
        if (more == null) null else {
            // Builds a new Module from only the view and filter of more.
            NavigationEvent(
                    screen = ScreenName.MAIN,
                    type = PageType.FEED_PAGE,
                    data = Module(
                            view = more.view,
                            filter = more.filter
                    )
            )
        }
}
