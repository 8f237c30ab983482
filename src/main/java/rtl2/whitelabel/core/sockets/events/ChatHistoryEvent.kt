/*
 * Wraps a list of message models in an event tagged with the chat-history type.
 */
package rtl2.whitelabel.core.sockets.events

import androidx.annotation.Keep
import rtl2.whitelabel.core.sockets.models.MessageModel

@Keep
data class ChatHistoryEvent(val chatHistory: List<MessageModel>) : Event {

    override val type: Int = Event.EVENT_TYPE_CHAT_HISTORY

}
