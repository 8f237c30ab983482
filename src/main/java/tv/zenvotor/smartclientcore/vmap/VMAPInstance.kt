/*
 * Wraps a web view's JavaScript core so native callers can configure VMAP playback and get
 * playlist and slot APIs. setup hands the publisher facade to the web view's proxy and asks the
 * core to set up. On failure it throws a SetupException built from the core's serialized error; on
 * success it returns an AdSlotAPI and an AdPlaylistAPI that share the same web view. getError
 * reads the core's last error on the main thread.
 */
package tv.zenvotor.smartclientcore.vmap

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import tv.zenvotor.smartclientcore.AdSlotAPI
import tv.zenvotor.smartclientcore.GlobalConfig
import tv.zenvotor.smartclientcore.LOG_LEVEL
import tv.zenvotor.smartclientcore.PluginError
import tv.zenvotor.smartclientcore.SCWebView
import tv.zenvotor.smartclientcore.SetupException
import tv.zenvotor.smartclientcore.bridge.toObject
import tv.zenvotor.smartclientcore.coreDebug
import tv.zenvotor.smartclientcore.interfaces.FacadeBase
import tv.zenvotor.smartclientcore.log
import tv.zenvotor.smartclientcore.vmap.interfaces.AdPlaylistAPIInterface
import tv.zenvotor.smartclientcore.vmap.interfaces.InternalVMAPInstanceInterface
import tv.zenvotor.smartclientcore.vmap.interfaces.VMAPInstanceInterface
import tv.zenvotor.smartclientcore.interfaces.AdSlotAPIInterface

class VMAPInstance(
    internal val webView: SCWebView,
) : VMAPInstanceInterface {
    internal var facade: FacadeBase? = null
    /**
     * Proxy to the core's JavaScript interface, fetched once at construction and reused by every
     * setup call.
     */
    private var coreInstance: InternalVMAPInstanceInterface =
        webView.bridge.getJsInterface<InternalVMAPInstanceInterface>()

    @Throws(InterruptedException::class)
    override fun getError(): PluginError? = runBlocking {
        var response: String? = null
        val call = async(Dispatchers.Main.immediate) {
            response = webView.call("getVMAPInstanceError", arrayOf()) as String?
            if (response?.isNotEmpty() != true) {
                return@async null
            }
            response?.toObject<PluginError>()
        }
        call.await()
    }

    override suspend fun setup(pluginSetup: GlobalConfig): Pair<AdPlaylistAPIInterface, AdSlotAPIInterface> {
        log(LOG_LEVEL.LIBRARY) { "setup" }
        coreDebug = pluginSetup.debug
        // Bridges the main-thread work back to the suspending caller; each branch resumes the
        // continuation exactly once.
        return suspendCoroutine { continuation ->
            GlobalScope.launch(Dispatchers.Main) {
                // When facade is null this step is skipped and the proxy keeps whatever it had.
                facade?.let { publisherFacade ->
                    log(LOG_LEVEL.LIBRARY) { "facade exists, adding interface, $publisherFacade" }
                    webView.facadeProxy.setPublisherFacade(publisherFacade)
                }
                val apisOrError = coreInstance.setupVMAP(pluginSetup)
                log(LOG_LEVEL.LIBRARY) { "setup completed, returning apis, $apisOrError" }

                // The core answers with a serialized PluginError on failure and null on success
                if (apisOrError.toString() != "null") {
                    log(LOG_LEVEL.LIBRARY) { "setup apisOrError was not null, throwing" }
                    val error = apisOrError.toString().toObject<PluginError>()
                    continuation.resumeWithException(SetupException(error))
                } else {
                    log(LOG_LEVEL.LIBRARY) { "setup apisOrError was null string, continue normally" }
                    // The success path needs facade to be non-null here.
                    val adSlotAPI = AdSlotAPI(webView, facade!!,  pluginSetup)
                    val adPlaylistAPI = AdPlaylistAPI(webView, adSlotAPI)
                    continuation.resume(Pair(adPlaylistAPI, adSlotAPI))
                }
            }
        }
    }
}
