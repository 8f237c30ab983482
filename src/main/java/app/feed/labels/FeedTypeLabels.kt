/*
 * Maps a feed item's type to the string resource of the label shown on its row. Several types
 * share one label: TEXT and NEWS both give feedTypeNews, and every Facebook, Instagram and Twitter
 * kind gives feedTypeSocial. The when has no else branch, so a new FeedType value without a branch
 * stops the build.
 */
package app.feed.labels

import rtl2.whitelabel.R
import rtl2.whitelabel.core.feed.data.FeedType

/**
 * The label a feed row shows for its type: a string resource id, 0 when the type has none.
 */
object FeedTypeLabels {

    @JvmStatic
    fun labelFor(slug: FeedType?): Int = when (slug) {
        FeedType.TEXT, FeedType.NEWS -> R.string.feedTypeNews
        FeedType.ARTICLE -> R.string.feedTypeArticle
        FeedType.VIDEO -> R.string.feedTypeVideo
        FeedType.GALLERY -> R.string.feedTypeGallery
        FeedType.QUIZ -> R.string.feedTypeQuiz
        FeedType.POWER_QUIZ -> R.string.feedTypePowerQuiz
        FeedType.POLL -> R.string.feedTypePoll
        FeedType.POWER_POLL -> R.string.feedTypePowerPoll
        FeedType.SWIPER -> R.string.feedTypeSwiper
        FeedType.SWING_O_METER -> R.string.feedTypeSwingOMeter
        FeedType.RANKING -> R.string.feedTypeRanking
        FeedType.TOP_FLOP -> R.string.feedTypeTopFlop
        FeedType.PODCAST -> R.string.feedTypePodcast
        FeedType.IMAGE_LINK -> R.string.feedTypeLink
        FeedType.FB_POST, FeedType.FB_PHOTO, FeedType.FB_VIDEO,
        FeedType.INSTAGRAM_POST, FeedType.INSTAGRAM_VIDEO,
        FeedType.TWITTER_POST, FeedType.TWITTER_VIDEO -> R.string.feedTypeSocial
        FeedType.AD_PLACEHOLDER -> R.string.feedTypeAd
        // DEFAULT and null give 0, which is no resource id, so callers must check for 0 before
        // resolving a string.
        FeedType.DEFAULT, null -> 0
    }

    @JvmStatic
    fun getLabelRes(slug: FeedType?): Int = labelFor(slug)
}
