/*
 * Declares the video, title, duration, image URL and date text that a teaser roll entry exposes;
 * only actualVideo and videoDuration are non-null.
 */
package rtl2.whitelabel.core.start.data

import rtl2.whitelabel.core.feed.data.innernewsitem.Video

/**
 * What a teaser roll shows of a video entry.
 */
interface TeaseRollVideoInterface {
    val actualVideo: Video
    val videoTitle: String?
    val videoDuration: String
    val videoImageUrl: String?
    val publishedDateFormatted: String?
}
