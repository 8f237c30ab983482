/*
 * Wraps a socket error code in an event tagged with the error type.
 */
package rtl2.whitelabel.core.sockets.events

import androidx.annotation.Keep
import rtl2.whitelabel.core.sockets.sockets.SocketErrorCodes

@Keep
data class ErrorEvent(val errorCode: SocketErrorCodes) : Event {
    override val type: Int = Event.EVENT_TYPE_ERROR

}
