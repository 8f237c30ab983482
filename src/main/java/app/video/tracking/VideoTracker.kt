/*
 * Turns video player events into analytics events sent through TrackingSync and, when Nielsen is
 * enabled, into Nielsen play, load, stop, end and position events. reportVideoEvent derives the
 * played quartile, drops repeated quartile views, and sends one VideoEvent for each remaining call
 * that has a video. It then runs the Nielsen mapping unless a seek or a double pause holds it
 * back. The object keeps the last event, pending flags and reported quartiles between calls.
 * Position and progress calls bypass that state.
 */
package app.video.tracking

import analytics.AnalyticsKey
import analytics.CompleteVideo
import analytics.NielsenEnd
import analytics.NielsenLoad
import analytics.NielsenPlay
import analytics.NielsenPosition
import analytics.NielsenStop
import analytics.Pause
import analytics.PlayVideo
import analytics.Ready
import analytics.Seeked
import analytics.VideoErrorType
import analytics.VideoQuartileView
import analytics.ViewEvent
import app.feed.items2.VideoEvent
import app.feed.items2.VideoEvent.AdSlot
import app.feed.items2.VideoTrackEvent
import app.resources.Strings
import app.tracking.TrackingSync
import app.util.getString2
import rtl2.whitelabel.ads.trackers.AdTargeting
import rtl2.whitelabel.core.SCAdConfig
import rtl2.whitelabel.core.feed.data.innernewsitem.Video
import rtl2.whitelabel.core.getFeaturesConfig
import rtl2.whitelabel.utils.NetworkUtils
import java.util.concurrent.TimeUnit

object VideoTracker {

    private val siteConfig: AdTargeting = SCAdConfig()

    private fun getPlatformName() = getString2(Strings.platformName)

    private fun getNetworkType(): String = NetworkUtils.getNetworkType()

    private fun getDeviceType(): String {
        return getString2(Strings.deviceType)
    }

    private fun getSiteZone(): String {
        return siteConfig.getSiteZone()
    }

    /**
     * Keys not listed here send nothing, and no key sends anything while Nielsen is off.
     * CompleteVideo sends NielsenEnd only when quartile is 2, and reportVideoEvent passes its
     * caller's quartile argument here unchanged.
     */
    private fun trackEvent(event: AnalyticsKey, video: Video, quartile: Int = 0, playerProgressMs: Long = 0) {
        if (getFeaturesConfig().isNielsenEnabled()) {
            when (event) {
                Ready.INSTANCE -> {
                    TrackingSync.track(VideoTrackEvent(NielsenPlay.INSTANCE, video))
                }
                PlayVideo.INSTANCE -> {
                    TrackingSync.track(VideoTrackEvent(NielsenLoad.INSTANCE, video, quartile))
                }
                Pause.INSTANCE -> {
                    TrackingSync.track(VideoTrackEvent(NielsenStop.INSTANCE, video))
                }
                CompleteVideo.INSTANCE -> {
                    if (quartile == 2) {
                        TrackingSync.track(VideoTrackEvent(NielsenEnd.INSTANCE, video))
                    }
                }
                NielsenPosition.INSTANCE -> {
                    TrackingSync.track(VideoTrackEvent(NielsenPosition.INSTANCE, video, 0, playerProgressMs))
                }
            }
        }
    }

    private fun formatMinutes(millis: Long) : String {
        // Truncates to whole minutes, e.g. 150000 ms gives "2"; the default -1 gives "na".
        return if (millis < 0) "na" else TimeUnit.MILLISECONDS.toMinutes(millis).toString()
    }

    private var lastEvent: AnalyticsKey? = null
    private var startAdPending = false
    private var endAdPending = false
    private var lastProgress = ""
    /**
     * Indexed by progressQuartile 0..4; index 0 stands for unknown progress, which is what the
     * default -1 durations produce.
     */
    private var reportedQuartiles = BooleanArray(5)

    fun reportVideoEvent(
            video: Video?,
            key: AnalyticsKey,
            durationMs: Long = -1,
            progressMs: Long = -1,
            quartile: Int = 1
    ) {
        // A ViewEvent starts a new view, so quartile deduplication begins again.
        if (key is ViewEvent) {
            lastProgress = ""
            reportedQuartiles = BooleanArray(5)
        }
        // Quartile 1..4 of the played duration, 0 ("na") when unknown
        var progressQuartile = 0
        var progress = "na"
        if (durationMs > 0 && progressMs >= 0) {
            progressQuartile = 4
            // Example: durationMs 100000 and progressMs 30000 give 30000 / 25000 + 1 = 2, so
            // progress "2" and quartile 2, and progressMs of 100000 or more gives "4". The cap
            // matters when the step rounds down: durationMs 7 gives a step of 1, so progressMs 6
            // would give 7 without minOf.
            progress = if (progressMs >= durationMs) "4" else minOf(progressMs / (durationMs / 4) + 1, 4L).toString()
            if (progressMs < durationMs) {
                progressQuartile = minOf(progressMs / (durationMs / 4) + 1, 4L).toInt()
            }
        }

        if (key is VideoQuartileView) {
            // Progress is compared as a string, so a repeated "na" is also dropped. lastProgress
            // is updated before the quartile check, so the sequence "2", "3", "2" drops the second
            // "2" through reportedQuartiles.
            if (progress == lastProgress) {
                return
            }
            lastProgress = progress
            // These early returns skip both the VideoEvent and the lastEvent update, while the
            // state changes above happen even when video is null.
            if (reportedQuartiles[progressQuartile]) {
                return
            }
            reportedQuartiles[progressQuartile] = true
        }

        // A null video sends nothing and leaves lastEvent and the pending flags unchanged.
        video?.let { video ->

            TrackingSync.track(VideoEvent(
                    key = key,
                    appName = getPlatformName(),
                    product = getDeviceType(),
                    formatId = video.tracking?.formatId ?: "",
                    cbin_id = (video.cbinId ?: "na").toString(),
                    boNumber = video.tracking?.boNumber ?: "",
                    onlineSinceDate = video.tracking?.onlineSinceDate ?: "",
                    onlineSinceTime = video.tracking?.onlineSinceTime ?: "",
                    onlineSinceTs = video.tracking?.onlineSinceTs.toString(),
                    fsk = video.ageRating ?: 0,
                    contentType = video.tracking?.contentType ?: "",
                    contentEffectiveDate = video.tracking?.contentEffectiveDate ?: "",
                    contentPerspective = video.tracking?.contentPerspective ?: "",
                    contentMaterialtype = video.tracking?.contentMaterialType ?: "",
                    playlistId = video.playlistId ?: "",
                    v_posrel = progress,
                    v_posabs = formatMinutes(progressMs),
                    videoTitle = video.title ?: "na",
                    videoLength = TimeUnit.MILLISECONDS.toSeconds(video.duration ?: -1),
                    v_adslot = AdSlot.na,
                    v_bitrate = "na",
                    mediaDuration = if (durationMs > 0) TimeUnit.MILLISECONDS.toSeconds(durationMs) else 0,
                    part = quartile,
                    longContent = video.isEpisode,
                    siteZone = getSiteZone(),
                    networkTrackerType = getNetworkType()
                )
            )

            when (key) {
                Seeked.INSTANCE -> {
                    // A seek directly after a ViewEvent, or one with unknown duration, sets no
                    // flags; otherwise the next Pause and the next PlayVideo are each held back
                    // once.
                    if (lastEvent != ViewEvent.INSTANCE && durationMs > 0) {
                        endAdPending = true
                        startAdPending = true
                    }
                }
                ViewEvent.INSTANCE -> {
                    endAdPending = false
                    startAdPending = false
                }
            }

            // A pause after a seek or after another pause, and a play after a seek, are not forwarded
            var adEvent = false
            if (key == Pause.INSTANCE) {
                if (startAdPending) {
                    adEvent = true
                    startAdPending = false
                }
                if (lastEvent == Pause.INSTANCE) {
                    adEvent = true
                }
            }

            if (key == PlayVideo.INSTANCE) {
                if (endAdPending) {
                    adEvent = true
                    endAdPending = false
                }
            }

            // Only the Nielsen mapping is held back; the VideoEvent above is sent either way. E.g.
            // Seeked, Pause, PlayVideo sends neither NielsenStop nor NielsenLoad, and Pause, Pause
            // sends NielsenStop once.
            if (!adEvent) {
                trackEvent(key, video, quartile)
            }

            // This is set for every event that has a video, whether held back or not, so the
            // double-pause check compares against the previous key.
            lastEvent = key
        }
    }

    /**
     * Reports the playhead, in seconds from the start of the whole episode, to Nielsen.
     */
    fun reportPosition(video: Video?, positionSeconds: Long) {
        // Goes straight to the Nielsen mapping without touching quartile or seek state, passing
        // the value unchanged as playerProgressMs.
        video?.let { video -> trackEvent(NielsenPosition.INSTANCE, video, playerProgressMs = positionSeconds) }
    }

    /**
     * A video that cannot be played is reported under the error's key; a null video sends nothing.
     */
    fun trackError(video: Video?, type: VideoErrorType) = reportVideoEvent(video, type.key)

    fun reportVideoProgress(video: Video?, progressMs: Long) {
        // Follows the same path as reportPosition, passing progressMs through unchanged; nothing
        // is sent when Nielsen is off or the video is null.
        video?.let { video -> trackEvent(NielsenPosition.INSTANCE, video, playerProgressMs = progressMs) }
    }
}
