// Stand-in for the smart client core ad SDK: the host of its script engine. There is no script
// engine here, so every call answers with an empty value.
package tv.zenvotor.smartclientcore

import tv.zenvotor.smartclientcore.bridge.JsBridge
import tv.zenvotor.smartclientcore.interfaces.FacadeBase

class SCWebView {
    val bridge = JsBridge()
    val facadeProxy = FacadeProxy()

    fun call(name: String, args: Array<Any?>): Any? = ""

    class FacadeProxy {
        var publisherFacade: FacadeBase? = null
            private set

        fun setPublisherFacade(facade: FacadeBase) {
            publisherFacade = facade
        }
    }
}
