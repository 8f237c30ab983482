/*
 * Runs the chat side of a server socket: incoming socket events are decoded from JSON with gson,
 * applied to the in-memory message and activity lists while skipping blocked users, and
 * republished as typed events on chatEventsBus. The base class is handed addChatListeners through
 * initialListeners, and onConnect sends a join and starts watching the user stream. A real user
 * who is not yet authenticated triggers sendAuthenticateRequest, and the "authenticated" reply
 * sets the flag and flushes messages queued before then. The two atomic flags keep authentication
 * from being requested twice, and onDisconnect resets them together with the queue.
 */
package rtl2.whitelabel.core.sockets.sockets

import android.text.TextUtils

import com.google.gson.reflect.TypeToken

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.socket.emitter.Emitter

import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

import rtl2.whitelabel.core.gson
import rtl2.whitelabel.core.chat.data.ChatActivity
import rtl2.whitelabel.core.chat.data.ChatCloseCountdown
import rtl2.whitelabel.core.chat.data.ChatSlowDown
import rtl2.whitelabel.core.chat.users.ChatBlockedUsers
import rtl2.whitelabel.core.episode.EpisodesRepository
import rtl2.whitelabel.core.sockets.events.AuthenticateEvent
import rtl2.whitelabel.core.sockets.events.ChatActivitiesEvent
import rtl2.whitelabel.core.sockets.events.ChatCountdownEvent
import rtl2.whitelabel.core.sockets.events.ChatDeleteEvent
import rtl2.whitelabel.core.sockets.events.ChatHistoryEvent
import rtl2.whitelabel.core.sockets.events.ChatLikeEvent
import rtl2.whitelabel.core.sockets.events.ChatMessageEvent
import rtl2.whitelabel.core.sockets.events.ChatPausedEvent
import rtl2.whitelabel.core.sockets.events.ChatSlowdownEvent
import rtl2.whitelabel.core.sockets.events.ErrorEvent
import rtl2.whitelabel.core.sockets.events.Event
import rtl2.whitelabel.core.sockets.models.ChatAction
import rtl2.whitelabel.core.sockets.models.LikeModel
import rtl2.whitelabel.core.sockets.models.MessageModel
import rtl2.whitelabel.core.sso.AuthStateManager
import rtl2.whitelabel.core.user.UserRepository
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.core.utils.disposeSafe
import rtl2.whitelabel.core.utils.ioIo
import rtl2.whitelabel.core.utils.loge
import rtl2.whitelabel.core.utils.logd

class ChatSocket(val url: String) : AbstractSocket() {
    /**
     * Set on every errorCode event, so any error code other than the banned one turns it back to
     * false.
     */
    var isUserBanned = false
        private set
    /**
     * Capped at CHAT_LIMIT by listenOnMessages and replaced with a new list whenever a non-empty
     * history arrives.
     */
    var chatMessages: ArrayList<MessageModel> = arrayListOf()
    var chatActivities: ArrayList<ChatActivity> = arrayListOf()
    /**
     * A PublishSubject, so subscribers only get events emitted after they subscribe; events are
     * pushed from the socket callback threads.
     */
    val chatEventsBus: PublishSubject<Event> = PublishSubject.create()
    private var currentEpisodeId: String? = null
    private var loginDisposable: Disposable? = null
    var isChatPaused = false
        private set
    /**
     * True only between an "authenticated" reply and the next disconnect; it decides whether
     * sendChatMessage queues or sends.
     */
    private val isUserAuthenticated = AtomicBoolean(false)
    /**
     * Guards against a second authenticate emit while one is pending; it is cleared by
     * "authenticated", an auth error code, a missing token or a disconnect.
     */
    private val waitingOnAuthResponse = AtomicBoolean(false)
    override val tag = "CHAT"
    override val baseURL = url
    override val initialListeners = Runnable { addChatListeners() }
    /**
     * FIFO of messages composed before authentication, drained by sendMessagesFromQueue and
     * dropped on disconnect.
     */
    private var sendMessageQueue: Queue<ChatMessage> = LinkedList()
    private var sendingMessagesAtomic = AtomicBoolean(false)


    private fun addChatListeners() {
        logd("CHAT => add chat listeners")
        setJoinListeners()
        setMessageListeners()
        setPauseResumeListeners()
        setChatSlowdownListener()
        setChatCountdownListener()
        listen(SOCKET_ERROR_MESSAGE) { args ->
            logd("CHAT => socket error: ${args.firstOrNull()}")
        }
        listen(SOCKET_EMIT_ERROR_CODE) { args ->
            try {
                // A missing or non-String first argument throws here and is reported as
                // ERROR_UNKNOWN by the catch below.
                val errCode = args[0] as String
                val error = SocketErrorCodes.getError(errCode)
                isUserBanned = error == SocketErrorCodes.ERROR_USER_BANNED
                // Clearing the pending flag lets a later user update request authentication again.
                if (error == SocketErrorCodes.ERROR_AUTH) {
                    waitingOnAuthResponse.set(false)
                    sendEvent(AuthenticateEvent(true, false))
                }
            } catch (e: Throwable) {
                sendEvent(ErrorEvent(SocketErrorCodes.ERROR_UNKNOWN))
            }
        }
    }

    /**
     * Does nothing unless both ids are present; it removes existing messages from that uid but
     * leaves chatActivities and sends no event.
     */
    fun blockUser(uid: String?, episodeId: String?) {
        if (uid != null && episodeId != null) {
            ChatBlockedUsers.add(episodeId, uid)
            chatMessages.removeAll { it.uid == uid }
        }
    }

    /**
     * Acts only when the current episode id is non-null and differs from the stored one; if the
     * blocked-user store has no entry for the new episode, all blocked users are cleared.
     */
    private fun checkForNewEpisode() {
        val newEpisodeId = EpisodesRepository.getCurrentEpisode()?.episodeId
        if (currentEpisodeId != newEpisodeId && newEpisodeId != null) {
            currentEpisodeId = newEpisodeId
            if (!ChatBlockedUsers.containsKey(newEpisodeId)) {
                ChatBlockedUsers.clear()
            }
        }
    }

    /**
     * Assigns a fresh list rather than clearing, so a reference taken earlier by a caller keeps
     * the old contents.
     */
    private fun clearChatMessages() {
        chatMessages = arrayListOf()
    }

    private fun emit(emit: String, payload: JSONObject) {
        serverSocket?.emit(emit, payload)
    }

    /**
     * Every handler runs inside runWithTryCatch, so a bad cast or parse in one event is contained;
     * with no serverSocket nothing is registered and null is returned.
     */
    private fun listen(event: String, emitter: ((Array<out Any>) -> Unit)): Emitter? {
        return serverSocket?.on(event) {
            runWithTryCatch("ERROR ON event: $event") {
                logd("CHAT => socket received: $event")
                emitter.invoke(it)
            }
        }
    }

    private fun listenOnActivities() {
        listen(SOCKET_EMIT_CHAT_ACTIVITIES) { args ->
            val obj = args[0] as JSONObject
            val activity = gson.fromJson(obj.toString(), ChatActivity::class.java)
            logd("CHAT => listen activities: $activity")
            // Activities that link to a blocked user are dropped; otherwise the whole accumulated
            // list is sent, not just the new entry.
            if (!ChatBlockedUsers.contains(activity.linksToUID)) {
                chatActivities.add(activity)
                sendEvent(ChatActivitiesEvent(chatActivities))
            }
        }
    }

    private fun listenOnDeleteMessages() {
        listen(SOCKET_EMIT_REMOVE) { args ->
            val obj = args[0] as JSONObject
            val messageModel = gson.fromJson(obj.toString(), MessageModel::class.java)
            // any stops at the first match, so only the first message equal to the removed model
            // is deleted; the match relies on MessageModel equality.
            chatMessages.any { message ->
                if (message == messageModel) {
                    logd("CHAT => Message removed => ${message.text}")
                    chatMessages.remove(messageModel)
                    PreferencesManager.removeMessage(messageModel)
                    sendEvent(ChatDeleteEvent(messageModel))
                    return@any true
                }
                return@any false
            }
        }
    }

    private fun listenOnHistory() {
        listen(SOCKET_EMIT_HISTORY) { args ->
            val array = args[0] as JSONArray

            // An empty history array leaves the current messages untouched.
            if (array.length() != 0) {
                val list: MutableList<MessageModel> = gson.fromJson<ArrayList<MessageModel>>(
                    array.toString(),
                    object : TypeToken<ArrayList<MessageModel>>() {}.type
                )
                list.removeAll { ChatBlockedUsers.contains(it.uid) }
                // The old messages are replaced, so the insert at index 0 lands in an empty list.
                clearChatMessages()
                PreferencesManager.removeOutOfDateMessages(list)
                chatMessages.addAll(0, list)
                sendEvent(ChatHistoryEvent(list))
            }
        }
    }

    private fun listenOnLikes() {
        listen(SOCKET_EMIT_LIKE) { args ->
            val obj = args[0] as JSONObject
            val liked = gson.fromJson(obj.toString(), LikeModel::class.java)
            sendEvent(ChatLikeEvent(liked))
        }
    }

    private fun listenOnLoginUser() {
        // Disposing the previous subscription keeps repeated connects from stacking user
        // listeners.
        loginDisposable?.disposeSafe()
        loginDisposable = UserRepository.userDataBS.ioIo()
            .subscribe({
                if (it.isRealUser && !isUserAuthenticated.get()) {
                    // Runs in a coroutine because sendAuthenticateRequest is a suspend function.
                    GlobalScope.launch(Dispatchers.IO) { sendAuthenticateRequest() }
                }
            },
                { loge("User login listen failed", it) })
    }

    private fun listenOnMessages() {
        listen(SOCKET_EMIT_MESSAGE) {
            logd("CHAT => messages listen: ${it[0]}")
            val obj = it[0] as JSONObject
            val messageModel = gson.fromJson(obj.toString(), MessageModel::class.java)
            if (!ChatBlockedUsers.contains(messageModel.uid)) {
                // When the chat limit is reached, the first message in the array is removed
                // before the new one is added.
                if (chatMessages.size == CHAT_LIMIT) {
                    // Example: with 1000 messages held, the oldest at index 0 is marked removed,
                    // dropped, deleted from preferences and announced, then the new one is
                    // appended, so the size stays 1000.
                    val removedMessage = chatMessages[0]
                    removedMessage.setIsRemoved(true)
                    chatMessages.removeAt(0)
                    PreferencesManager.removeMessage(removedMessage)
                    sendEvent(ChatDeleteEvent(removedMessage))
                }
                chatMessages.add(messageModel)
                logd("CHAT => Message added => ${messageModel.text}")
                sendEvent(ChatMessageEvent(messageModel))
            }
        }
    }

    private suspend fun sendAuthenticateRequest() {
        connectSockets()
        logd("CHAT => sendAuthenticateRequest ${waitingOnAuthResponse.get()}")
        // We need to make sure we are not already waiting on an auth response from the server
        if (waitingOnAuthResponse.get()) {
            return
        }
        // Cleared again by "authenticated", by an auth error code, by onDisconnect, or below when
        // there is no token.
        waitingOnAuthResponse.set(true)
        // The token is fetched only after the flag is set, so concurrent callers arriving during
        // the fetch return early.
        val token = AuthStateManager.getInstance().getFreshToken()
        currentEpisodeId = EpisodesRepository.getCurrentEpisode()?.episodeId
        // TextUtils.isEmpty is true for both null and "", and either case clears the flag so a
        // later attempt can run.
        if (!TextUtils.isEmpty(token)) {
            runWithTryCatch("CHAT auth exception") {
                val payload = JSONObject().apply {
                    put("token", token)
                }
                emit(SOCKET_EMIT_AUTHENTICATE, payload)
            }
        } else {
            waitingOnAuthResponse.set(false)
            loge("CHAT user not logged in", IllegalStateException("User not logged in"))
        }
    }

    private fun sendChatMessageToSocket(chatMessage: ChatMessage) {
        runWithTryCatch("CHAT sendChatMessage error") {
            val payload = JSONObject().apply {
                put("text", chatMessage.message)
                // The id key is omitted entirely when messageID is null.
                chatMessage.messageID?.let { put("id", it) }
            }
            emit(SOCKET_EMIT_MESSAGE, payload)
        }
    }

    private fun sendEvent(event: Event) {
        chatEventsBus.onNext(event)
    }

    private fun sendJoinRequest() {
        // With no serverSocket nothing is connected or emitted.
        serverSocket?.let {
            connectSockets()
            logd("CHAT => send join")
            it.emit(SOCKET_EMIT_JOIN, JSONObject())
        }
    }

    private fun sendMessagesFromQueue() {
        // Skips when a drain is already running, so a nested call cannot start a second loop.
        if (sendMessageQueue.isEmpty() || sendingMessagesAtomic.get()) {
            return
        }
        sendingMessagesAtomic.set(true)
        while (true) {
            // Sends in insertion order until poll returns null.
            val message = sendMessageQueue.poll() ?: break
            sendChatMessageToSocket(message)
        }
        sendingMessagesAtomic.set(false)
    }

    private fun setChatCountdownListener() {
        listen(SOCKET_EMIT_COUNT_COUNTDOWN) { args ->
            val obj = args[0] as JSONObject
            val countdown =
                gson.fromJson(obj.toString(), ChatCloseCountdown::class.java)
            logd("CHAT => listen on countdown: $countdown")
            val seconds =
                TimeUnit.MILLISECONDS.toSeconds(countdown.remainingTime ?: 0L)
            sendEvent(ChatCountdownEvent(seconds > 0, seconds.toInt()))
        }
    }

    private fun setChatPaused(chatPaused: Boolean) {
        // The companion copy is shared by all instances, so the last socket to change it wins.
        Companion.chatPaused = chatPaused
        this.isChatPaused = chatPaused
    }

    private fun setChatSlowdownListener() {
        listen(SOCKET_EMIT_SLOWDOWN) { args ->
            val obj = args[0] as JSONObject
            val slowdown =
                gson.fromJson(obj.toString(), ChatSlowDown::class.java)
            logd("CHAT => listen on slowdown: $slowdown")
            val seconds =
                TimeUnit.MILLISECONDS.toSeconds(slowdown.timeUntilNextMessage ?: 0L)
            sendEvent(ChatSlowdownEvent(seconds > 0, seconds.toInt()))
        }
    }

    private fun setJoinListeners() {
        listen(SOCKET_EMIT_JOIN) { args ->
            logd("SOCKET listen join $args")
            // The join reply and the "authenticated" reply send the same event, differing only in
            // the second flag.
            sendEvent(AuthenticateEvent(true, false))
        }

        listen(SOCKET_EMIT_AUTHENTICATED) { args ->
            logd("SOCKET listen authenticate $args")
            isUserAuthenticated.set(true)
            waitingOnAuthResponse.set(false)
            sendEvent(AuthenticateEvent(true, true))
            // Runs after the flag is set, so messages sent from here on bypass the queue.
            sendMessagesFromQueue()
        }
    }

    private fun setMessageListeners() {
        listenOnMessages()
        listenOnHistory()
        listenOnLikes()
        listenOnDeleteMessages()
        listenOnActivities()
    }

    private fun setPauseResumeListeners() {
        listen(SOCKET_EMIT_PAUSED) { args ->
            logd("CHAT => SOCKET paused: -> $args")
            setChatPaused(true)
            sendEvent(ChatPausedEvent((true)))
            // Each pause or resume also checks whether the episode changed, which can reset the
            // blocked users.
            checkForNewEpisode()
        }
        listen(SOCKET_EMIT_RESUMED) { args ->
            logd("CHAT => SOCKET resumed: -> $args")
            setChatPaused(false)
            sendEvent(ChatPausedEvent((false)))
            checkForNewEpisode()
        }
    }

    override fun onConnect() {
        // The join is sent and the user stream watched only after the base class handles the
        // connect.
        super.onConnect()
        sendJoinRequest()
        listenOnLoginUser()
    }

    override fun onDisconnect() {
        loginDisposable?.disposeSafe()
        isUserAuthenticated.set(false)
        sendingMessagesAtomic.set(false)
        waitingOnAuthResponse.set(false)
        // Messages still queued at disconnect are discarded, not resent on reconnect.
        sendMessageQueue.clear()
        super.onDisconnect()
    }

    fun reportMessage(messageId: String, userName: String, report: Boolean) {
        connectSockets()
        runWithTryCatch("SOCKET onMoreClicked exception: ") {
            val payload = JSONObject().apply {
                put("id", messageId)
                put("userName", userName)
                put("report", report)
            }
            emit(SOCKET_EMIT_REPORT, payload)
        }
    }

    fun sendChatMessage(message: String, messageId: String? = null) {
        // Messages queued here wait for an "authenticated" reply; this method does not itself
        // request authentication.
        connectSockets()
        val chatMessage = ChatMessage(message, messageId)
        if (!isUserAuthenticated.get()) {
            sendMessageQueue.add(chatMessage)
        } else {
            // Flushing the queue first keeps earlier unsent messages ahead of the new one.
            sendMessagesFromQueue()
            sendChatMessageToSocket(chatMessage)
        }
    }

    fun sendLike(messageId: String, like: Boolean) {
        connectSockets()
        runWithTryCatch("CHAT sendLike error") {
            val payload = JSONObject().apply {
                put("id", messageId)
                // The direction is 1 for a like and -1 for an unlike.
                put("direction", if (like) 1 else -1)
            }
            logd("CHAT => send like: $payload")
            emit(SOCKET_EMIT_LIKE, payload)
            // The local message is updated and saved right after the emit, without waiting for the
            // server; an unknown id just skips this step.
            chatMessages.firstOrNull { it.id == messageId }?.apply {
                isLiked = like
                PreferencesManager.saveMessage(this, ChatAction.LIKE)
            }
        }
    }

    companion object {
        /**
         * Upper bound on chatMessages that listenOnMessages enforces.
         */
        private const val CHAT_LIMIT = 1000
        var chatPaused = false

        // Socket
        private const val SOCKET_EMIT_MESSAGE = "message"
        private const val SOCKET_EMIT_LIKE = "like"
        private const val SOCKET_EMIT_HISTORY = "history"
        private const val SOCKET_EMIT_JOIN = "join"
        private const val SOCKET_EMIT_REPORT = "report"
        private const val SOCKET_EMIT_REMOVE = "remove"
        private const val SOCKET_EMIT_PAUSED = "paused"
        private const val SOCKET_EMIT_RESUMED = "resumed"
        private const val SOCKET_EMIT_AUTHENTICATE = "authenticate"
        private const val SOCKET_EMIT_AUTHENTICATED = "authenticated"
        /**
         * The constant's name differs from the event it names, which is "closeCountdown".
         */
        private const val SOCKET_EMIT_COUNT_COUNTDOWN = "closeCountdown"
        private const val SOCKET_EMIT_SLOWDOWN = "slowdown"
        private const val SOCKET_ERROR_MESSAGE = "errorMsg"
        private const val SOCKET_EMIT_ERROR_CODE = "errorCode"
        private const val SOCKET_EMIT_CHAT_ACTIVITIES = "activity"
    }

    /**
     * A message text paired with an optional id, queued until the socket is authenticated.
     */
    data class ChatMessage(
        val message: String?,
        val messageID: String?
    )
}
