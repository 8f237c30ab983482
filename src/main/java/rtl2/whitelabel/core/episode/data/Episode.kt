/*
 * Episode maps one episode record from JSON through Gson, with the annotations renaming keys such
 * as "episode" and "midroll". It exposes its raw start and end strings through EPGTime and its ad
 * zone and type through AdPosition.IAdPosition. Visibility depends on the video handler together
 * with whichever link that handler needs.
 */
package rtl2.whitelabel.core.episode.data

import com.google.gson.annotations.SerializedName
import rtl2.whitelabel.core.ads.AdPosition
import rtl2.whitelabel.core.common.VideoTracking
import rtl2.whitelabel.core.epg.data.EPGTime
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.FeedType
import rtl2.whitelabel.core.feed.data.innernewsitem.Type

data class Episode(
    @SerializedName("episode")
    val episodeId: String?,
    val boId: String?,
    @SerializedName("start")
    private val start: String?,
    @SerializedName("end")
    private val end: String?,
    val hlsUrl: String?,
    val duration: Long?,
    val planningId: String?,
    val image: String?,
    val headline: String?,
    val description: String?,
    val clickable: Boolean?,
    val section: List<Long>?,
    @SerializedName("midroll")
    val midRoll: List<Long>?,
    val contentType: FeedType? = null,
    val adZone: String? = null,
    val adType: String? = null,
    var isLatestEpisode: Boolean? = false,
    val tvNowEpisodeLink: String? = null,
    var videoHandler: VideoHandlerType? = VideoHandlerType.INTERNAL,
    @SerializedName("ageRating")
    var ageRating: Int? = null,
    @SerializedName("tracking")
    val tracking: VideoTracking? = null
) : EPGTime, AdPosition.IAdPosition {

    /**
     * Declared outside the constructor, so copy(), equals() and hashCode() ignore it.
     */
    var startTimeFormatted: String? = null

    /**
     * start stays private and is only reachable through this EPGTime property.
     */
    override val startTime: String?
        get() = start

    override val endTime: String?
        get() = end

    /**
     * Example: a null videoHandler counts as internal, so an empty hlsUrl hides the episode. An
     * external handler hides it only when tvNowEpisodeLink is null or empty.
     */
    fun hideEpisode(): Boolean =
        (openInternal() && hlsUrl.isNullOrEmpty()) || (tvNowEpisodeLink.isNullOrEmpty() && !openInternal())

    /**
     * Only a non-null handler other than INTERNAL routes playback externally.
     */
    fun openInternal() = videoHandler == null || videoHandler == VideoHandlerType.INTERNAL

    override fun adZone(): String? = adZone

    override fun adType(): String? = adType

    /**
     * Builds a placeholder FeedDataItem for this episode so it can be passed to the tracking code.
     */
    fun buildTrackingFeedItem(): FeedDataItem =
        FeedDataItem(
            id = episodeId?.toIntOrNull(),
            type = Type(FeedType.VIDEO, "episode"),
            title = headline
        ).apply { publishDate = startTime }
}
