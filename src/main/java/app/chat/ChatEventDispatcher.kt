/*
 * Routes each incoming chat socket event to a ChatViewModel handler chosen by its numeric type,
 * casting it to its concrete class where needed. The object holds no state. Types not listed in
 * the when are only logged.
 */
package app.chat

import app.tracking.TrackingSync
import app.feed.items2.OwnMessageEvent
import rtl2.whitelabel.core.sockets.events.AuthenticateEvent
import rtl2.whitelabel.core.sockets.events.ChatCountdownEvent
import rtl2.whitelabel.core.sockets.events.ChatDeleteEvent
import rtl2.whitelabel.core.sockets.events.ChatMessageEvent
import rtl2.whitelabel.core.sockets.events.ChatSlowdownEvent
import rtl2.whitelabel.core.sockets.events.Event
import rtl2.whitelabel.core.sockets.sockets.ChatSocket
import rtl2.whitelabel.core.user.UserRepository
import rtl2.whitelabel.utils.LogUtils.logDebug

object ChatEventDispatcher {

    fun dispatch(chatViewModel: ChatViewModel, event: Event, socket: ChatSocket?) {
        logDebug("CHAT => event received event type: ${event.type} event name${event.javaClass.simpleName}")
        when (event.type) {

            // Message and delete events are dropped when socket is null; the let block only checks
            // it and never uses it.
            1 -> socket?.let {
                // The as casts here and in cases 3, 5, 9 and 10 throw ClassCastException if an
                // event's type number does not match its class.
                val message = event as ChatMessageEvent
                val messageModel = message.chatMessageModel
                chatViewModel.onMessageUpdate(messageModel)
                // Only a message whose uid equals the current user id sets login as required and
                // sends an OwnMessageEvent to tracking.
                if (messageModel.uid == UserRepository.getUserId()) {
                    chatViewModel.setLoginRequired(true)
                    TrackingSync.instance.track(OwnMessageEvent())
                }
            }

            2 -> chatViewModel.onChatHistoryEvent(event)

            3 -> socket?.let {
                chatViewModel.onRemoveMessage((event as ChatDeleteEvent).messageModel)
            }

            4 -> chatViewModel.onLikeEvent(event)

            5 -> {
                val authenticateEvent  = event as AuthenticateEvent
                authenticateEvent.canUserChat()
                chatViewModel.onAuthenticateEvent(authenticateEvent)
            }
            6 -> chatViewModel.onChatPausedEvent(event)

            7 -> chatViewModel.onErrorEvent(event)

            8 -> chatViewModel.onChatActivitiesEvent(event)

            9 -> chatViewModel.onSlowdownEvent(event as ChatSlowdownEvent)

            10 -> chatViewModel.onCountdownEvent(event as ChatCountdownEvent)
        }

    }
}
