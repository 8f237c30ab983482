/*
 * Turns feed entries and teaser rows into NavigationEvents that name a screen, a page and a
 * payload, or into null when nothing should open. map dispatches on feedType. Most builders pass
 * the item itself as payload, and several first require the sub-object their page needs. Teaser
 * rows resolve either to modules from ConfigsRepository or to a feed page built from More. Some
 * branches act instead of, or before, navigating: videos first end audio playback, podcasts are
 * pushed to the audio player, and link items go through LinkOpener. The object keeps no state of
 * its own, but it writes into the items and modules it receives.
 */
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
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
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
        // The when has no else branch, so a new FeedType value must be placed in one of these
        // groups before the code compiles. Ad placeholders, top/flop and default entries never
        // navigate.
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
            FeedType.POWER_POLL -> powerPoll(feedDataItem)
            FeedType.NEWS -> toExtendedNews(feedDataItem)
            FeedType.IMAGE_LINK,
            FeedType.FB_POST,
            FeedType.FB_VIDEO,
            FeedType.FB_PHOTO,
            FeedType.INSTAGRAM_POST,
            FeedType.INSTAGRAM_VIDEO,
            FeedType.TWITTER_POST,
            FeedType.TWITTER_VIDEO -> resolveLinkItem(feedDataItem)
            FeedType.AD_PLACEHOLDER,
            FeedType.TOP_FLOP,
            FeedType.DEFAULT -> null
        }
    }

    private fun toTextImage(item: FeedDataItem): NavigationEvent =
        NavigationEvent(activityType = ScreenName.NEWS_TEXT_IMAGE, fragmentType = PageType.NEWS_TEXT_IMAGE, payload = item)

    private fun toVideo(item: FeedDataItem): NavigationEvent? {
        val video = item.video
        // The share fields are written onto item.video before it is handed on. With no video they
        // are skipped, and mediaPlayer(null) decides the result.
        video?.shareUri = item.shareUri
        video?.shareId = item.itemStringId
        video?.shareTitle = item.title
        video?.author = item.author
        return mediaPlayer(video)
    }

    private fun toGallery(item: FeedDataItem): NavigationEvent? =
        if (item.galleryImages != null) {
            NavigationEvent(activityType = ScreenName.NEWS_GALLERY, fragmentType = PageType.NEWS_GALLERY, payload = item)
        } else null

    private fun toQuiz(item: FeedDataItem): NavigationEvent? =
        if (item.quiz != null) {
            NavigationEvent(activityType = ScreenName.NEWS_QUIZ, fragmentType = PageType.NEWS_QUIZ, payload = item)
        } else null

    /**
     * Power quizzes open the same quiz screen and page as plain quizzes; only the presence check
     * differs.
     */
    fun powerQuiz(item: FeedDataItem): NavigationEvent? =
        if (item.powerQuiz != null) {
            NavigationEvent(activityType = ScreenName.NEWS_QUIZ, fragmentType = PageType.NEWS_QUIZ, payload = item)
        } else null

    private fun toPoll(item: FeedDataItem): NavigationEvent? =
        if (item.poll != null) {
            NavigationEvent(activityType = ScreenName.NEWS_POLL, fragmentType = PageType.NEWS_POLL, payload = item)
        } else null

    /**
     * Unlike the other quiz and poll builders, this one has no presence check, so a POWER_POLL
     * entry always yields an event.
     */
    fun powerPoll(item: FeedDataItem): NavigationEvent =
        NavigationEvent(activityType = ScreenName.POWER_POLL, fragmentType = PageType.POWER_POLL, payload = item)

    private fun toSwiper(item: FeedDataItem): NavigationEvent? =
        if (item.swiper != null) {
            NavigationEvent(activityType = ScreenName.NEWS_SWIPER, fragmentType = PageType.NEWS_SWIPER, payload = item)
        } else null

    private fun toSwingOMeter(item: FeedDataItem): NavigationEvent? =
        if (item.swingOMeter != null) {
            NavigationEvent(activityType = ScreenName.NEWS_SWING_O_METER, fragmentType = PageType.NEWS_SWING_O_METER, payload = item)
        } else null

    private fun toArticle(item: FeedDataItem): NavigationEvent =
        NavigationEvent(activityType = ScreenName.FEED_ARTICLE, fragmentType = PageType.ARTICLE, payload = item)

    private fun toRanking(item: FeedDataItem): NavigationEvent =
        NavigationEvent(activityType = ScreenName.RANKING, fragmentType = PageType.RANKING, payload = item)

    private fun toExtendedNews(item: FeedDataItem): NavigationEvent? =
        if (item.containsPageContent()) {
            NavigationEvent(activityType = ScreenName.FEED_ARTICLE, fragmentType = PageType.NEWS_EXTENDED, payload = item)
        } else null

    private fun resolveLinkItem(item: FeedDataItem): NavigationEvent? {
        // A null or empty link means there is nothing to open, so LinkOpener is not called.
        if (TextUtils.isEmpty(item.linkUri)) {
            return null
        }
        // Returns whatever event the callback has delivered by the time openUrl returns
        var result: NavigationEvent? = null
        // If openUrl calls back later, after it has returned, this method still returns null.
        LinkOpener.openUrl(item.linkUri, callback = { event ->
            result = event
        })
        return result
    }

    // Podcasts are handed to the audio player instead of opening a page
    private fun toPodcast(item: FeedDataItem): NavigationEvent? {
        item.podcast?.also { podcast ->
            val podcastCopy = podcast.copy()
            podcastCopy.imageUrl = item.image
            podcastCopy.accountName = item.accountName
            podcastCopy.date = item.dateTimePair.first
            podcastCopy.time = item.dateTimePair.second
            podcastCopy.itemId = item.itemStringId
            // The player's description receives the podcast's own title, while its title becomes
            // the feed item's headline.
            podcastCopy.description = podcast.title
            podcastCopy.title = item.title
            // Publishing to podcastSubject is the only effect. The method returns null in every
            // case, so the caller opens no page.
            AudioPlayerDispatcher.podcastSubject.onNext(podcastCopy)
        }
        return null
    }

    fun teaser(type: FeedTeaserRow.TeaserType, more: More?): NavigationEvent? =
        when (type) {
            // PERSON and VIDEO rows ignore more and open configured modules. Any other type
            // depends on more and yields null when it is missing.
            FeedTeaserRow.TeaserType.PERSON -> personOverview()
            FeedTeaserRow.TeaserType.VIDEO -> videosModule()
            else -> toMoreFeed(more)
        }

    fun personOverview(): NavigationEvent? {
        val module = ConfigsRepository.getModuleByType(ModuleTypes.PERSON_OVERVIEW)
        // Without a configured person overview module, the teaser cannot navigate.
        if (module == null) return null
        return NavigationEvent(
                activityType = ScreenName.MAIN,
                fragmentType = PageType.PERSON_OVERVIEW,
                payload = module
        )
    }

    private fun videosModule(): NavigationEvent? {
        val module = ConfigsRepository.getModuleByType(ModuleTypes.VIDEOS)
        if (module == null) return null
        // openClips is set on the module object returned by the repository before that object
        // becomes the payload.
        module.openClips = true
        return NavigationEvent(activityType = ScreenName.MAIN, fragmentType = PageType.VIDEOS, payload = module)
    }

    fun mediaPlayer(video: Video?): NavigationEvent? {
        // Audio is ended before the URL check, so it stops even when the video cannot be played
        // and null is returned.
        AudioPlayerDispatcher.dispatchState(PlaybackState.END)
        return if (video?.urlHls.isNotNullOrEmpty()) {
            NavigationEvent(
                    activityType = ScreenName.MEDIA_PLAYER,
                    fragmentType = PageType.MEDIA_PLAYER,
                    payload = video
            )
        } else {
            // A video that fails the HLS URL check is logged as a setup error instead of opening
            // the player.
            VideoTracker.trackError(video, VideoErrorType.SETUP_ERROR)
            null
        }
    }

    /**
     * The event's person carries only a slug equal to more.filter, and it stays null when there is
     * no filter.
     */
    private fun toMoreFeed(more: More?): NavigationEvent? =
        if (more == null) null else {
            // Builds a new Module from only the view (the feed it loads) and filter (the person
            // it is filtered by) of more.
            NavigationEvent(
                    activityType = ScreenName.MAIN,
                    fragmentType = PageType.FEED_PAGE,
                    payload = Module(
                            feedUrl = more.view,
                            personSlug = more.filter
                    )
            ).apply { person = more.filter?.let { Person().apply { slug = it } } }
        }
}
