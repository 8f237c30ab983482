/*
 * Forwards the app's Nielsen tracking events to the Nielsen AppSdk. track maps each event key to
 * one of five actions: loading metadata, starting playback, updating the playhead, ending the
 * session or stopping it. The SDK instance is created lazily on first use, with its app id, name
 * and version taken from the setup properties and the features config. Event parameters arrive as
 * pairs whose second element is read as a String, and nothing is sent while TrackingSync reports
 * tracking disabled.
 */
package tracking

import analytics.NielsenEnd
import analytics.NielsenLoad
import analytics.NielsenPlay
import analytics.NielsenPosition
import analytics.NielsenStop
import app.feed.items2.TrackingEvent
import app.tracking.AppConfig
import app.tracking.Tracker
import app.tracking.TrackingSetupProperties
import app.tracking.TrackingSync
import com.nielsen.app.sdk.AppSdk
import org.json.JSONObject
import rtl2.whitelabel.core.getFeaturesConfig
import rtl2.whitelabel.core.utils.logd
import rtl2.whitelabel.core.utils.loge

internal class NielsenTracker(trackingSetupProperties: TrackingSetupProperties) : Tracker {

    /**
     * Built on the first event that reaches the SDK, so a tracker that stays disabled never
     * creates it. The SDK's callback only logs its messages.
     */
    private val sdk by lazy {
        // The app id is prefixed with "T" for test and "P" for production builds
        val env = if (trackingSetupProperties.debug) "T" else "P"
        val appId = getFeaturesConfig().getNielsenAppId()
        val nielsenDevParams = JSONObject().apply {
            put("appid", env + appId)
            put("sfcode", "eu")
            put("appname", "btn")
            put("appversion", trackingSetupProperties.versionName)
            // The dev debug flag is added only in debug builds.
            if (trackingSetupProperties.debug) put("nol_devDebug", "DEBUG")
        }
        AppSdk(AppConfig.getContext(), nielsenDevParams) { _, _, message: String -> logd(message) }
    }

    override fun track(event: TrackingEvent?) {
        // Checked on every event, so disabling tracking stops all calls into the SDK.
        if (!TrackingSync.instance.isEnabled()) return
        // A null event yields an empty map and a null key, which matches no branch and does
        // nothing.
        val params = event?.params ?: hashMapOf()
        when (event?.key) {
            NielsenLoad.INSTANCE -> {
                // Each value is the second element of its pair, cast to String?. A missing key
                // passes null to the builder.
                val nielsenBuilder = NielsenParamsBuilder()
                    .setId(params["id"]?.second as String?)
                    .setAssetId(params["c_bin"]?.second as String?)
                    .setProgram(params["flavor"]?.second as String?)
                    .setTitle(params["title"]?.second as String?)
                    .setLength(params["duration"]?.second as String?)
                    .setEpisode(params["isEpisode"]?.second as String?)
                    .setFormatId(params["formatId"]?.second as String?)
                    .setDate(params["date"]?.second as String?)
                    .setPart(params["part"]?.second as String?)
                sendMetadata(nielsenBuilder)
            }
            NielsenPlay.INSTANCE -> playMedia(params["flavor"]?.second as String?, params["url"]?.second as String?)
            // The position arrives as a string and is parsed to Long. A missing position becomes
            // null, which setPlayhead sends as 0.
            NielsenPosition.INSTANCE -> setPlayhead(params["position"]?.second?.let { (it as String).toLong() })
            NielsenEnd.INSTANCE -> endSession()
            NielsenStop.INSTANCE -> stopSession()
        }

    }

    /**
     * Loads the content metadata into the Nielsen SDK.
     */
    fun sendMetadata(nielsenParamsBuilder: NielsenParamsBuilder) {
        // A new JSON object is built from the builder for each load.
        sdk.loadMetadata(nielsenParamsBuilder.toJsonObject())
    }

    /**
     * Starts playback of the given media url, if there is one.
     */
    private fun playMedia(channelName: String?, mediaUrl: String?) {
        // No url means no play call. A missing channel name is sent as an empty string.
        mediaUrl?.let {
            val json = JSONObject()
            json.put("channelName", channelName ?: "")
            json.put("mediaURL", it)
            sdk.play(json)
        }
    }

    /**
     * Sets the current play head position
     */
    private fun setPlayhead(position: Long?) {
        // Any throwable from the SDK is logged instead of propagating out of track.
        try {
            sdk.setPlayheadPosition(position ?: 0)
        } catch (e: Throwable) {
            loge("Nielsen error setting play head position: ", e)
        }
    }

    /**
     * end and stop go straight to the SDK, with no session state kept in this class.
     */
    private fun endSession() {
        sdk.end()
    }

    private fun stopSession() {
        sdk.stop()
    }
}
