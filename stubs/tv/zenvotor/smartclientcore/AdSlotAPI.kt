// Stand-in for the smart client core ad SDK: the ad slot. It "plays" the ad break it is given by
// reporting the ad events to the registered listeners, in order, and then hands back the content.
package tv.zenvotor.smartclientcore

import java.net.URL
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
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
        currentAd = PublicAd(type = "linear")
        log(LOG_LEVEL.LIBRARY) { "playing ad break $tag" }
        // A stopAdSlot() from a listener ends the break before its remaining events.
        for (event in listOf(EVENT.ON_AD_SLOT_START, EVENT.ON_AD_MANIFEST_LOADED, EVENT.ON_AD_START, EVENT.ON_AD_COMPLETE)) {
            if (!running) return
            dispatch(event)
        }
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

    /** The break has no media of its own, so its commercials last 0 s. */
    override fun getAdSlot(): Deferred<PublicAdSlot?> = CompletableDeferred(PublicAdSlot(0.0, 0.0))

    override fun getAd(): Deferred<PublicAd?> = CompletableDeferred(currentAd)

    override fun clickThrough(openUrl: Boolean): Deferred<URL?>? = CompletableDeferred(null)

    override fun pauseAd() {
        facadeBase.pause()
    }

    override fun resumeAd() {
        facadeBase.play()
    }

    private fun dispatch(event: EVENT) {
        log(LOG_LEVEL.LIBRARY) { "event $event" }
        listeners.filter { it.event == event }.forEach { it.callback(AdEvent(event)) }
    }
}
