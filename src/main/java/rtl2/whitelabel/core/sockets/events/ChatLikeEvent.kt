/*
 * Wraps one like model in an event tagged with the chat-like type.
 */
package rtl2.whitelabel.core.sockets.events

import androidx.annotation.Keep
import rtl2.whitelabel.core.sockets.models.LikeModel

@Keep
data class ChatLikeEvent(val likeModel: LikeModel) : Event {
    override val type: Int = Event.EVENT_TYPE_CHAT_LIKE

}
