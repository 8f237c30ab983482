/*
 * Wraps a single message model in an event tagged with the chat-message type.
 */
package rtl2.whitelabel.core.sockets.events

import androidx.annotation.Keep
import rtl2.whitelabel.core.sockets.models.MessageModel

@Keep
data class ChatMessageEvent(val chatMessageModel: MessageModel) : Event {
    override val type: Int = Event.EVENT_TYPE_CHAT_MESSAGE


}
