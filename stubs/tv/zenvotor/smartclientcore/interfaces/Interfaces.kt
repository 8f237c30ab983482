// Stand-in for the smart client core ad SDK: the public interfaces and data the app uses.
package tv.zenvotor.smartclientcore.interfaces

import android.graphics.Rect
import android.view.View
import com.iab.omid.library.smartcliptv.adsession.FriendlyObstructionPurpose
import java.net.URL
import kotlinx.coroutines.Deferred
import tv.zenvotor.smartclientcore.EVENT
import tv.zenvotor.smartclientcore.GlobalConfig
import tv.zenvotor.smartclientcore.PLAYER_EVENT_MAP
import tv.zenvotor.smartclientcore.PublicAd
import tv.zenvotor.smartclientcore.PublicAdSlot
import tv.zenvotor.smartclientcore.bridge.EventListener

interface CoreInstanceInterface {
    suspend fun setup(config: GlobalConfig): AdSlotAPIInterface
}

interface AdSlotAPIInterface {
    suspend fun initAdSlot(adBreak: AdBreak, vars: EnvironmentVars)
    suspend fun startAdSlot()
    fun stopAdSlot()
    fun addEventListener(event: EVENT, callback: (AdEvent) -> Unit): EventListener
    fun removeEventListener(event: EVENT, listener: EventListener)
    fun getAdSlot(): Deferred<PublicAdSlot?>
    fun getAd(): Deferred<PublicAd?>
    fun clickThrough(openUrl: Boolean): Deferred<URL?>?
    fun pauseAd()
    fun resumeAd()
}

/** An ad break; tag is the ad server URL. */
data class AdBreak(val tag: String?)

data class AdEvent(val type: EVENT)

data class ContentSource(val url: String, val currentTime: Double)

data class ElementSize(val bounds: Rect, val mode: String)

class EnvironmentVars

data class FriendlyObstruction(val view: View, val purpose: FriendlyObstructionPurpose)

data class MediaError(val code: Int, val message: String)

/** The player side the core drives: the app implements every member. */
abstract class FacadeBase {
    abstract fun addEventListener(event: PLAYER_EVENT_MAP, callback: () -> Unit)
    abstract fun removeEventListener(event: PLAYER_EVENT_MAP, callback: () -> Unit)
    abstract fun getCurrentContentSource(): ContentSource
    abstract fun getCurrentTime(): Double
    abstract fun getDuration(): Double
    abstract fun getEnvironmentVars(adBreakType: String): EnvironmentVars
    abstract fun getError(): MediaError
    abstract fun getFriendlyObstructions(): Array<FriendlyObstruction>
    abstract fun getPlayerElement(): View
    abstract fun getPlayerSize(): ElementSize
    abstract fun getViewportSize(): ElementSize
    abstract fun getVolume(): Double
    abstract fun handshakeVersion(apiFacade: String): String
    abstract fun isMuted(): Boolean
    abstract fun isPaused(): Boolean
    abstract suspend fun load(manifestUrl: String, play: Boolean, bestGuess: Boolean): Boolean
    abstract suspend fun lockContent(): ContentSource?
    abstract fun mute()
    abstract fun pause()
    abstract fun play()
    abstract suspend fun releaseContent(): Boolean
    abstract fun seek(time: Double)
    abstract fun setVolume(value: Double)
    abstract fun unmute()
}
