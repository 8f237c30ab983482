/*
 * Slowdown on/off event with an optional seconds value, tagged slowdown.
 */
package rtl2.whitelabel.core.sockets.events

import androidx.annotation.Keep

@Keep
data class ChatSlowdownEvent(
    val enabled: Boolean,
    val seconds: Int?
) : Event {
    override val type: Int = Event.EVENT_TYPE_SLOWDOWN
}
