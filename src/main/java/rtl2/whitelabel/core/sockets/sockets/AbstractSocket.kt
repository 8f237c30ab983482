/*
 * Wraps a Socket.IO client whose subclasses supply the server URL, a log tag and a Runnable of
 * their own listeners. initSocket disconnects any old socket and builds a new one with fixed
 * options. It then attaches base logging listeners for connect, disconnect, reconnect and timeout,
 * runs the subclass listeners, and connects; any throw along the way is only logged.
 */
package rtl2.whitelabel.core.sockets.sockets

import io.socket.client.IO
import io.socket.client.Socket
import rtl2.whitelabel.core.utils.loge

abstract class AbstractSocket {

    protected var serverSocket: Socket? = null

    private fun setBaseListeners() {
        serverSocket?.apply {
            on("connect_timeout") { _ -> onTimeout() }
            on("disconnect") { _ -> onDisconnect() }
            on("connect") { _ -> onConnect() }
            on("reconnect") { _ -> onReconnect() }
        }
    }

    fun connectSockets() {
        serverSocket?.apply {
            // Skips connect when already connected, so repeated calls open no second connection.
            if (!connected()) {
                connect()
            }
        }
    }

    fun disconnectSockets() {
        serverSocket?.disconnect()
    }

    fun initSocket() {
        disconnectSockets()
        val opt = IO.Options().apply {
            reconnection = true
            reconnectionAttempts = 5
            reconnectionDelay = 1000L
            port = 80
            reconnectionDelayMax = 10000L
            transports = arrayOf("websocket")
            timeout = -1L
            secure = true
            forceNew = true
        }

        // Listeners are attached before connectSockets so that events from the first connection
        // attempt reach them.
        runWithTryCatch("Init sockets error: ") {
            serverSocket?.disconnect()
            serverSocket = null
            serverSocket = IO.socket(baseURL, opt)
            setBaseListeners()
            initialListeners.run()
            connectSockets()
        }
    }

    protected open fun onConnect() {
        loge(tag, "EVENT_CONNECT")
    }

    protected open fun onDisconnect() {
        loge(tag, "EVENT_DISCONNECT")
    }

    protected open fun onReconnect() {
        loge(tag, "EVENT_RECONNECT")
    }

    protected fun onTimeout() {
        loge(tag, "EVENT_CONNECT_TIMEOUT")
    }

    protected fun runWithTryCatch(errorMessage: String, block: () -> Unit) {
        try {
            block.invoke()
        } catch (e: Throwable) {
            loge(errorMessage, e)
        }
    }

    protected abstract val baseURL: String

    protected abstract val tag: String

    /**
     * Runs inside initSocket once serverSocket holds the new socket, so it can register handlers
     * on it.
     */
    protected abstract val initialListeners: Runnable
}
