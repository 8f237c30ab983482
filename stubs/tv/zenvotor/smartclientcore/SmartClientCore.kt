// Stand-in for the smart client core ad SDK (tv.zenvotor.smartclientcore): the entry point, its
// settings and events. It plays an ad break by reporting the ad events to the listeners, in order.
package tv.zenvotor.smartclientcore

import android.util.Log
import tv.zenvotor.smartclientcore.interfaces.AdSlotAPIInterface
import tv.zenvotor.smartclientcore.interfaces.CoreInstanceInterface
import tv.zenvotor.smartclientcore.interfaces.FacadeBase

object SmartClientCore {
    fun connect(facade: FacadeBase): CoreInstanceInterface = CoreInstance(SCWebView(), facade)
}

internal class CoreInstance(private val webView: SCWebView, private val facade: FacadeBase) : CoreInstanceInterface {
    override suspend fun setup(config: GlobalConfig): AdSlotAPIInterface {
        coreDebug = config.debug
        webView.facadeProxy.setPublisherFacade(facade)
        return AdSlotAPI(webView, facade, config)
    }
}

data class Timeouts(
    val maxWrap: Int = 3,
    val maxRedirect: Int = 6,
    val maxMedia: Int = 15,
    val retryDelay: Int = 30,
    val vpaidLoad: Int = 3,
    val vpaidStart: Int = 6,
    val vpaidStop: Int = 3
)

data class AdVerificationConfig(val vendorWhitelist: List<String> = emptyList())

data class GlobalConfig(
    val disableBackend: Boolean = false,
    val timeouts: Timeouts = Timeouts(),
    val debug: Boolean = false,
    val adVerification: AdVerificationConfig = AdVerificationConfig()
)

/** Ad events, in the order an ad break reports them. */
enum class EVENT {
    ON_AD_SLOT_START,
    ON_AD_MANIFEST_LOADED,
    ON_AD_START,
    ON_AD_COMPLETE,
    ON_AD_SLOT_COMPLETE
}

/** Player events the core listens to through the facade. */
enum class PLAYER_EVENT_MAP {
    TIME_UPDATE,
    PLAYER_PLAY,
    PLAYER_PAUSE,
    LOADED_DATA,
    ENDED
}

enum class LOG_LEVEL {
    LIBRARY,
    JS
}

data class PluginError(val code: Int = 0, val message: String = "")

class SetupException(val error: PluginError?) : Exception(error?.message)

var coreDebug: Boolean = false

fun log(level: LOG_LEVEL, message: () -> String) {
    if (coreDebug) Log.d("SmartClientCore", "[$level] ${message()}")
}

fun coreDebugLog(message: String, logLevel: LOG_LEVEL = LOG_LEVEL.LIBRARY) = log(logLevel) { message }
