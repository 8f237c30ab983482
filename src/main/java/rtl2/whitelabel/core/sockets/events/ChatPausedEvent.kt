/*
 * Event carrying one paused flag, tagged with the chat-paused type.
 */
package rtl2.whitelabel.core.sockets.events

import androidx.annotation.Keep

@Keep
data class ChatPausedEvent(val isPaused: Boolean) : Event {

    override val type: Int = Event.EVENT_TYPE_CHAT_PAUSED

}
