/*
 * A Gson model of a clip that can also act as a start-page teaser and carries its ad placement.
 * @Keep keeps its fields for reflection. Only params and durationFormatted are vars, so they can
 * be set after the object is built; the other fields keep the values they were given.
 */
package rtl2.whitelabel.core.clips.data

import androidx.annotation.Keep
import rtl2.whitelabel.core.ads.AdPosition
import rtl2.whitelabel.core.common.VideoTracking
import rtl2.whitelabel.core.feed.data.FeedType
import rtl2.whitelabel.core.start.data.Params
import rtl2.whitelabel.core.start.data.Teaser

/**
 * A short video of the clip feed; duration is in milliseconds, durationFormatted is filled by
 * ClipsRepository.
 */
@Keep
data class Clip(
    val videoId: String? = null,
    val title: String? = null,
    val description: String? = null,
    val image: String? = null,
    val hlsUrl: String? = null,
    val date: String? = null,
    val link: String? = null,
    val ageRating: Int? = null,
    val playlistId: String? = null,
    val tracking: VideoTracking? = null,
    var params: Params? = null,
    val duration: Long? = null,
    var durationFormatted: String? = null,
    val contentType: FeedType? = null,
    val adZone: String? = null,
    val adType: String? = null
) : Teaser, AdPosition.IAdPosition {

    /**
     * The interface asks for functions, so the adZone and adType properties are passed out through
     * these.
     */
    override fun adZone(): String? = adZone

    override fun adType(): String? = adType
}
