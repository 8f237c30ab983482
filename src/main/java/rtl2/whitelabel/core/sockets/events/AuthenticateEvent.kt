/*
 * Carries the user's joined and logged-in flags; chatting is allowed only when both are true.
 */
package rtl2.whitelabel.core.sockets.events

import androidx.annotation.Keep

@Keep
data class AuthenticateEvent(val isUserJoined: Boolean, val isUserLoggedIn: Boolean) : Event {

    override val type: Int = Event.EVENT_TYPE_AUTHENTICATE

    fun canUserChat(): Boolean {
        return (isUserJoined && isUserLoggedIn)
    }
}
