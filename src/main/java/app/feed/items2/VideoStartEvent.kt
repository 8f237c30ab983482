/*
 * Base for video start events: the caller supplies the key, and the video's details, start type
 * and a duration class become string parameters, with no wrapped tracker classes. A null video or
 * field is sent as an empty string.
 */
package app.feed.items2

import analytics.AnalyticsKey
import rtl2.whitelabel.core.feed.data.EPGABTest
import rtl2.whitelabel.core.feed.data.innernewsitem.Video
import rtl2.whitelabel.core.utils.PreferencesManager
import java.util.concurrent.TimeUnit

abstract class VideoStartEvent(
    actionKey: AnalyticsKey,
    appName: String,
    video: Video?,
    durationMillis: Long,
    part: Int?,
    isManualStart: Boolean,
    streamId: String?,
    showPart: Boolean
) : BaseTrackingEvent() {

    override val key: AnalyticsKey = actionKey

    override val wrappedClasses: List<Class<*>>
        get() = emptyList()

    init {
        addStringParam("format", appName)
        addStringParam("video id", video?.cbinId?.toString().orEmpty())
        addStringParam("title", video?.title.orEmpty())
        if (showPart) {
            // The part is zero-based on input and sent one-based; null counts as 0, so it gives
            // "1".
            addStringParam("part", "${(part ?: 0) + 1}")
        }
        addStringParam("stream id", streamId.orEmpty())
        addStringParam("start type", if (isManualStart) "manual" else "autoplay")
        // Whole seconds, truncated; e.g. 28,999 ms is 28 s (ultrashort), 480,000 ms is 480 s
        // (mid), and 1,800,000 ms is long.
        val durationSeconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis)
        addStringParam(
            "content form",
            when {
                durationSeconds < 29L -> "ultrashort"
                durationSeconds < 480L -> "short"
                durationSeconds < 1800L -> "mid"
                else -> "long"
            }
        )
        addStringParam("content type", video?.tracking?.contentType.orEmpty())
        addStringParam("content effective date", video?.tracking?.contentEffectiveDate.orEmpty())
        addStringParam("content perspective", video?.tracking?.contentPerspective.orEmpty())
        addStringParam("content materialtype", video?.tracking?.contentMaterialType.orEmpty())

        val epgab: EPGABTest = PreferencesManager.EPGAB
        // Left out when the preference is NONE.
        if (epgab != EPGABTest.NONE) {
            addStringParam("abtest", epgab.name)
        }
    }
}
