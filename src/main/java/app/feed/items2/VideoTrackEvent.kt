/*
 * Builds a video event under a key supplied by the caller, with NielsenTracker as its only wrapped
 * class. Init writes eleven pair parameters, all numbered 0, that describe the video, the app
 * flavor, the playback position and the part.
 */
package app.feed.items2

import analytics.AnalyticsKey
import app.config.AppConfig
import rtl2.whitelabel.core.feed.data.innernewsitem.Video
import rtl2.whitelabel.core.utils.DateUtils
import tracking.NielsenTracker

class VideoTrackEvent(
    private val actionKey: AnalyticsKey,
    video: Video,
    part: Int = 0,
    currentVideoPosition: Long = 0L
) : BaseTrackingEvent() {

    override val key: AnalyticsKey get() {
        return actionKey
    }

    init {
        addPairParam("id", 0, video.id.toString())
        addPairParam("c_bin", 0, getCbinString(video))
        addPairParam("flavor", 0, AppConfig.INSTANCE.appName)
        addPairParam("title", 0, video.title.orEmpty())
        // The duration is divided by 1000 before conversion; because toString runs on the nullable
        // result, a missing duration is sent as the text "null".
        addPairParam("duration", 0, (video.duration?.div(1000)).toString())
        // Only an explicit true gives "Y"; false and null both give "N".
        addPairParam("isEpisode", 0, if (video.isEpisode == true) "Y" else "N")
        addPairParam("url", 0, video.urlHls.orEmpty())
        addPairParam("position", 0, currentVideoPosition.toString())
        addPairParam("formatId", 0, video.formatId.orEmpty())
        // A null createdAt gives an empty date; otherwise DateUtils.getPublishDate reformats it
        // using the two patterns shown.
        addPairParam(
            "date",
            0,
            video.createdAt?.let {
                DateUtils.getPublishDate(
                    it,
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd'T'HH:mm:ss"
                )
            }.orEmpty()
        )
        addPairParam("part", 0, part.toString())
    }

    private fun getCbinString(video: Video): String {
        return video.cbinId.toString()
    }

    override val wrappedClasses: List<Class<*>> get() {
        return arrayListOf(NielsenTracker::class.java)
    }
}
