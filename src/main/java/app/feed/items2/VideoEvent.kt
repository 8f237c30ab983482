/*
 * Video player event whose key the caller chooses; it turns the video's metadata and playback
 * state into pair parameters, each with a fixed integer index, and sends them to the default
 * trackers. Most values are added unconditionally; the part number, content form and A/B test name
 * are added only in the cases checked below. Playback duration goes into numeric slot 1.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.CompleteVideo
import analytics.Heartbeat
import analytics.VideoQuartileView
import analytics.VideoSendungsstart
import analytics.ViewEvent
import rtl2.whitelabel.core.feed.data.EPGABTest
import rtl2.whitelabel.core.utils.PreferencesManager

class VideoEvent(
    override val key: AnalyticsKey,
    appName: String,
    product: String,
    formatId: String,
    cbin_id: String,
    boNumber: String,
    onlineSinceDate: String,
    onlineSinceTime: String,
    onlineSinceTs: String,
    fsk: Int,
    contentType: String,
    contentEffectiveDate: String,
    contentPerspective: String,
    contentMaterialtype: String,
    playlistId: String,
    v_posrel: String,
    v_posabs: String,
    videoTitle: String,
    videoLength: Long,
    private val v_adslot: AdSlot,
    v_bitrate: String,
    mediaDuration: Long,
    part: Int,
    longContent: Boolean?,
    siteZone: String,
    networkTrackerType: String,
) : BaseTrackingEvent() {

    init {
        addPairParam("format", 12, appName)
        addPairParam("product", 100, product)
        addPairParam("format_id", 101, formatId)
        // The same cbin_id is sent under both "videoid" and "v_id".
        addPairParam("videoid", 13, cbin_id)
        addPairParam("bo_nummer", 102, boNumber)
        addPairParam("online_since_date", 103, onlineSinceDate)
        addPairParam("online_since_time", 104, onlineSinceTime)
        addPairParam("online_since_ts", 105, onlineSinceTs)
        addPairParam("fsk", 106, fsk.toString())
        addPairParam("content_type", 107, contentType)
        addPairParam("content_effective_date", 108, contentEffectiveDate)
        addPairParam("content_perspective", 109, contentPerspective)
        addPairParam("content_materialtype", 110, contentMaterialtype)
        addPairParam("video_list_id", 111, playlistId)

        addPairParam("v_posrel", 14, v_posrel)
        addPairParam("v_posabs", 15, v_posabs)
        addPairParam("v_titel", 16, videoTitle)
        // Negative lengths are sent as "na"; e.g. -1 gives "na", 0 gives "0".
        addPairParam("v_videolaenge", 17, if (videoLength >= 0) videoLength.toString() else "na")
        addPairParam("v_id", 18, cbin_id)
        // The enum constant's name is sent as is, e.g. AdSlot.mid gives "mid".
        addPairParam("v_adslot", 19, v_adslot.name)
        addPairParam("site_zone", 20, siteZone)
        addPairParam("v_starttyp", 21, "user")
        addPairParam("v_bitrate", 22, v_bitrate)
        addPairParam("v_netztyp", 23, networkTrackerType)
        addPairParam("val", 24, "YOUR_PIXEL_VAL")
        addPairParam("v_zaehlpixel_version", 25, "3.1.2")
        addPairParam("apisource", 26, "feed")
        // The part number is sent only for these five key types; other keys leave V_Teil out.
        if (key is ViewEvent || key is VideoSendungsstart || key is VideoQuartileView || key is Heartbeat || key is CompleteVideo) {
            addPairParam("V_Teil", 27, part.toString())
        }
        // A null longContent leaves V_Contentform out; true gives "long", false gives "short".
        if (longContent != null) {
            addPairParam("V_Contentform", 28, if (longContent) "long" else "short")
        }
        addNumericParam(1, mediaDuration.toFloat())
        val epgab = PreferencesManager.EPGAB
        // The A/B test group is read from preferences when the event is built and left out when it
        // is NONE.
        if (epgab != EPGABTest.NONE) {
            addPairParam("abtest", 36, epgab.name)
        }
    }

    override val wrappedClasses: List<Class<*>>
        get() = getDefaultClasses()

    enum class AdSlot {
        na, pre, mid, post
    }
}
