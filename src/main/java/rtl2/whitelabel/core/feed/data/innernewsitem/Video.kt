/*
 * Holds one playable video, either read from JSON by Gson or built from a Clip, Content or Episode
 * through the companion factories, and exposes it to the player and teaser rows through
 * VideoController and TeaseRollVideoInterface. The private flags for ads, seeking, sharing and
 * scoring start out permissive, and setupVideoForSafeVoting switches them off together. Duration
 * is not a constructor parameter, so each factory assigns it afterwards so that its setter also
 * refreshes formattedDuration. The published date is formatted on first access and kept in a
 * private field.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import rtl2.whitelabel.core.BasePayload
import rtl2.whitelabel.core.clips.data.Clip
import rtl2.whitelabel.core.common.VideoTracking
import rtl2.whitelabel.core.config.ConfigModel
import rtl2.whitelabel.core.config.video.AgeRating
import rtl2.whitelabel.core.episode.data.Episode
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.FeedType
import rtl2.whitelabel.core.start.data.Params
import rtl2.whitelabel.core.start.data.TeaseRollVideoInterface
import rtl2.whitelabel.core.utils.DateUtils
import rtl2.whitelabel.core.utils.DurationUtil

@Keep
data class Video(
    var id: String? = "",
    var title: String? = null,
    @SerializedName("cbin_id")
    var cbinId: Int? = 0,
    @SerializedName("url_hls")
    var urlHls: String?= null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("date")
    var date: String? = null,
    var isEpisode: Boolean? = false,
    var parts: List<Long>? = null,
    var midRoll: List<Long>? = null,
    val image: String? = null,
    var formatId: String? = null,
    var isLatest: Boolean? = false,
    var shareUri: String? = null,
    var shareId: String? = null,
    @SerializedName("age_rating")
    var ageRating: Int? = null,
    var playlistId: String? = null,
    var shareTitle: String? = null,
    @SerializedName("tracking")
    val tracking: VideoTracking? = null,
    var isNavigationFromTeaserRow: Boolean? = false,
    var author: Author? = null,
    var params: Params? = null
) : BasePayload(), VideoController, TeaseRollVideoInterface {

    private var publishDateFormatted: String? = null
    private var enableAds: Boolean = true
    private var seekingEnabled: Boolean = true
    private var sharingVideoEnabled: Boolean = true
    private var scoringEnabled: Boolean = true
    /**
     * -1 means no marker position has been set; only setupVideoForSafeVoting changes it.
     */
    private var markPositionInMs: Long = -1L
    /**
     * Stays true for every factory except fromEpisode, which turns it off.
     */
    private var buildShareBody: Boolean = true


    /**
     * Stays "00:00" until duration is assigned through its setter.
     */
    var formattedDuration: String = "00:00"

    var duration: Long? = 0L
        /**
         * A null duration is formatted as 0, but the null itself is still stored in the field.
         */
        set (value) {
            formattedDuration = DurationUtil.formatTime(value ?: 0L)
            field = value
        }

    // Formatted once from the raw date and cached afterwards
    override val publishedDateFormatted
        get() = publishDateFormatted ?: date?.run { DateUtils.getDateFormatted(this, "E dd.MM.yyyy") }
            ?.also {
                // Only a non-null result is cached, so while date is null every access tries again
                // and returns null.
                publishDateFormatted = it
            }

    override fun areAdsEnabled() = enableAds
    override fun buildShareBody() = buildShareBody

    override fun getMarkerPositionInMs(): Long = markPositionInMs

    override val videoDuration: String
        get() = formattedDuration

    override val videoImageUrl: String?
        get() = image

    override val videoTitle: String?
        get() = title

    override fun isScoringEnabled(): Boolean = scoringEnabled

    override fun isSeekingEnabled(): Boolean = seekingEnabled

    override fun isSharingVideoEnabled(): Boolean = sharingVideoEnabled

    /**
     * The author argument defaults to null rather than to this video's author. A non-numeric id
     * becomes a null id, so "42" gives 42 and "abc" gives null.
     */
    fun buildTrackingFeedItem(date: String, author: Author? = null) = FeedDataItem(
        id = id?.toIntOrNull(),
        title = title,
        author = author,
        type = Type(FeedType.VIDEO,"clip")
    ).also {
        // The publish date comes from the date argument, not from this video's own date field.
        it.publishDate = date
    }

    /**
     * Returns an empty string when the config has no video overlay or age rating, and a missing
     * ageRating is looked up as 0.
     */
    fun getAgeRatingImageUrl(configModel: ConfigModel): String {
        return configModel.videoOverlay
            ?.ageRating
            ?.getImageUrl(ageRating ?: 0) ?: ""
    }

    companion object {
        /**
         * toInt() throws NumberFormatException if videoId is not numeric, and a null videoId gives
         * a null cbinId.
         */
        fun fromClip(clip: Clip) = Video(
            id = clip.videoId,
            title = clip.title,
            cbinId = clip.videoId?.toInt(),
            urlHls = clip.hlsUrl,
            date = clip.date,
            image = clip.image,
            shareUri = clip.link,
            ageRating = clip.ageRating,
            playlistId = clip.playlistId,
            tracking = clip.tracking,
            params = clip.params
        ).also {
            // Assigned after construction so that the setter also fills formattedDuration.
            it.duration = clip.duration
        }

        /**
         * id keeps its default empty string, because Content supplies none.
         */
        fun fromContent(content: Content) = Video(
            title = content.title,
            cbinId = content.cbinId,
            urlHls = content.videoUrl,
            image = content.image,
            ageRating = content.ageRating
        ).also {
            it.duration = content.duration
        }

        fun fromEpisode(episode: Episode) = Video(
            id = episode.episodeId,
            cbinId = episode.boId?.toInt() ?: 0,
            urlHls = episode.hlsUrl,
            createdAt = episode.startTime,
            isEpisode = true,
            parts = episode.section,
            midRoll = episode.midRoll,
            formatId = episode.planningId,
            isLatest = episode.isLatestEpisode,
            shareUri = episode.tvNowEpisodeLink,
            ageRating = episode.ageRating,
            tracking = episode.tracking,
            title = episode.headline
        ).also {
            // Episodes are the only source that turns off building the share body.
            it.buildShareBody = false
            it.duration = episode.duration
        }
    }


    /**
     * Disables ads, sharing and scoring, and keeps seeking off unless the caller asks for it. None
     * of these changes is reversed anywhere in this class.
     */
    fun setupVideoForSafeVoting(markPositionInMs: Long, enableSeeking: Boolean = false) {
        enableAds = false
        seekingEnabled = enableSeeking
        sharingVideoEnabled = false
        scoringEnabled = false
        this.markPositionInMs = markPositionInMs
    }

    /**
     * Returns this instance itself, so interface callers reach the full Video.
     */
    override val actualVideo: Video
        get() = this

    /**
     * ageRating is passed on unchanged, including null.
     */
    override fun showAgeRating(): Boolean {
        return AgeRating.showAgeRating(ageRating)
    }
}
