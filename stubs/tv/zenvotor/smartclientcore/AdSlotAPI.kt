// Stand-in for the smart client core ad SDK: the ad slot. It requests the ad URL of the break it
// is given (a VAST document; with the system property "whitelabel.host" set, from the stand-in
// server there, as the app's own placeholder hosts are), plays the ad's media file through the
// publisher's player, reports the ad events to the registered listeners, in order, and then
// hands back the content.
package tv.zenvotor.smartclientcore

import java.net.URL
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import tv.zenvotor.smartclientcore.bridge.EventListener
import tv.zenvotor.smartclientcore.interfaces.AdBreak
import tv.zenvotor.smartclientcore.interfaces.AdEvent
import tv.zenvotor.smartclientcore.interfaces.AdSlotAPIInterface
import tv.zenvotor.smartclientcore.interfaces.EnvironmentVars
import tv.zenvotor.smartclientcore.interfaces.FacadeBase
import tv.zenvotor.smartclientcore.omsdk.OMSDKSession

class AdSlotAPI(
    val webView: SCWebView,
    val facadeBase: FacadeBase,
    val config: GlobalConfig
) : AdSlotAPIInterface {
    val omsdk = OMSDKSession()

    private val listeners = ArrayList<EventListener>()
    private var adBreak: AdBreak? = null
    private var running = false
    private var currentAd: PublicAd? = null

    override suspend fun initAdSlot(adBreak: AdBreak, vars: EnvironmentVars) {
        log(LOG_LEVEL.LIBRARY) { "initAdSlot(${adBreak.tag})" }
        this.adBreak = adBreak
    }

    override suspend fun startAdSlot() {
        val tag = adBreak?.tag ?: throw IllegalStateException("initAdSlot must be called first")
        running = true
        facadeBase.lockContent()
        dispatch(EVENT.ON_AD_SLOT_START)
        // The break's media is the ad URL itself, played by the publisher's player through the
        // facade; the ad ends when the player reports ENDED, or after the media timeout.
        val ended = CompletableDeferred<Unit>()
        val onEnded: () -> Unit = { ended.complete(Unit) }
        facadeBase.addEventListener(PLAYER_EVENT_MAP.ENDED, onEnded)
        log(LOG_LEVEL.LIBRARY) { "playing ad break $tag" }
        val loaded = try {
            val media = withContext(Dispatchers.IO) { mediaFileOf(tag) }
            media != null && facadeBase.load(media, true, false)
        } catch (e: Exception) {
            log(LOG_LEVEL.LIBRARY) { "ad media failed: ${e.message}" }
            false
        }
        // A stopAdSlot() from a listener ends the break before its remaining events.
        if (running && loaded) {
            currentAd = PublicAd(type = "linear")
            dispatch(EVENT.ON_AD_MANIFEST_LOADED)
            if (running) dispatch(EVENT.ON_AD_START)
            val durationSeconds = facadeBase.getDuration().takeIf { it > 0 } ?: 0.0
            withTimeoutOrNull(((durationSeconds + config.timeouts.maxMedia) * 1000).toLong()) {
                ended.await()
            }
            if (running) dispatch(EVENT.ON_AD_COMPLETE)
        }
        facadeBase.removeEventListener(PLAYER_EVENT_MAP.ENDED, onEnded)
        if (!running) return
        currentAd = null
        running = false
        facadeBase.releaseContent()
        dispatch(EVENT.ON_AD_SLOT_COMPLETE)
    }

    override fun stopAdSlot() {
        running = false
        currentAd = null
    }

    override fun addEventListener(event: EVENT, callback: (AdEvent) -> Unit): EventListener =
        EventListener(event, callback).also { listeners.add(it) }

    override fun removeEventListener(event: EVENT, listener: EventListener) {
        listeners.remove(listener)
    }

    /** The break is the one ad the player plays, so its totals are the player's. */
    override fun getAdSlot(): Deferred<PublicAdSlot?> =
        CompletableDeferred(PublicAdSlot(maxOf(0.0, facadeBase.getDuration()), maxOf(0.0, facadeBase.getCurrentTime())))

    override fun getAd(): Deferred<PublicAd?> = CompletableDeferred(currentAd)

    override fun clickThrough(openUrl: Boolean): Deferred<URL?>? = CompletableDeferred(null)

    override fun pauseAd() {
        facadeBase.pause()
    }

    override fun resumeAd() {
        facadeBase.play()
    }

    /** The first linear media file of the VAST document at the ad URL; null without an ad. */
    private fun mediaFileOf(tag: String): String? {
        val local = System.getProperty("whitelabel.host")
        val url = URL(tag)
        val address = if (local == null) url else URL("http://$local/${url.host}${url.path}" + (url.query?.let { "?$it" } ?: ""))
        val vast = address.openStream().use { it.readBytes().toString(Charsets.UTF_8) }
        val match = Regex("<MediaFile[^>]*>\\s*(?:<!\\[CDATA\\[)?\\s*([^<\\]\\s]+)").find(vast)
        return match?.groupValues?.get(1)
    }

    private fun dispatch(event: EVENT) {
        log(LOG_LEVEL.LIBRARY) { "event $event" }
        listeners.filter { it.event == event }.forEach { it.callback(AdEvent(event)) }
    }
}
