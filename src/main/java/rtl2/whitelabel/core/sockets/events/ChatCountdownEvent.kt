/*
 * Countdown on/off event with an optional seconds value, tagged countdown.
 */
package rtl2.whitelabel.core.sockets.events

data class ChatCountdownEvent(
    val enabled: Boolean,
    val seconds: Int?
) : Event {
    override val type: Int = Event.EVENT_TYPE_COUNTDOWN
}
