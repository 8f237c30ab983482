/*
 * Keeps the chat screen's state in LiveData fields and drives it from the shared chat socket and
 * the check-in endpoints. Once setupSocket subscribes to the socket's event bus, each event goes
 * through ChatEventDispatcher back into the on*Event handlers here, which post to the matching
 * LiveData. The first event also starts the check-in work: a full load of the current episode's
 * checked-in users and a poll of their count every 10 seconds. User actions (send, like, report,
 * block) go out through the socket and need setupSocket to have run first, because they do nothing
 * while chatSocket is null. Slowdown and countdown events each run a CountdownEmitter whose ticks
 * are published as (enabled, seconds) pairs.
 */
package app.chat

import android.text.TextUtils
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import events.ChatResumedEvent
import events.CommentReportedEvent
import events.MessageLikedEvent
import app.tracking.TrackingSync
import app.util.log.AppLog
import app.util.log.AppUtils
import app.util.repeatWithDelay
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rtl2.whitelabel.common.recyclerv2.LazyLoadListener
import rtl2.whitelabel.core.chat.ChatRepository
import rtl2.whitelabel.core.chat.data.ChatActivity
import rtl2.whitelabel.core.chat.data.CheckedInUser
import rtl2.whitelabel.core.chat.net.ChatService
import rtl2.whitelabel.core.common.NetworkError
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.epg.EPGRepository
import rtl2.whitelabel.core.epg.data.EPGData
import rtl2.whitelabel.core.epg.data.EPGShowType
import rtl2.whitelabel.core.episode.EpisodesRepository
import rtl2.whitelabel.core.episode.data.Episode
import rtl2.whitelabel.core.featuresConfig
import rtl2.whitelabel.core.response.ErrorCode
import rtl2.whitelabel.core.scoring.ScoreRepository
import rtl2.whitelabel.core.sockets.events.AuthenticateEvent
import rtl2.whitelabel.core.sockets.events.ChatActivitiesEvent
import rtl2.whitelabel.core.sockets.events.ChatCountdownEvent
import rtl2.whitelabel.core.sockets.events.ChatHistoryEvent
import rtl2.whitelabel.core.sockets.events.ChatLikeEvent
import rtl2.whitelabel.core.sockets.events.ChatPausedEvent
import rtl2.whitelabel.core.sockets.events.ChatSlowdownEvent
import rtl2.whitelabel.core.sockets.events.ErrorEvent
import rtl2.whitelabel.core.sockets.events.Event
import rtl2.whitelabel.core.sockets.models.ChatAction
import rtl2.whitelabel.core.sockets.models.MessageModel
import rtl2.whitelabel.core.sockets.sockets.ChatSocket
import rtl2.whitelabel.core.sockets.sockets.SocketErrorCodes
import rtl2.whitelabel.core.sso.AuthStateManager
import rtl2.whitelabel.core.user.UserRepository
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.core.utils.launchWithTryCatch
import rtl2.whitelabel.emitLD
import rtl2.whitelabel.utils.DateUtils2
import rtl2.whitelabel.utils.LogUtils
import rtl2.whitelabel.utils.SingleUseValue
import rtl2.whitelabel.utils.applyBehaviorSchedulers
import rtl2.whitelabel.utils.applyIoSchedulers

class ChatViewModel : rtl2.whitelabel.BaseViewModel(), ChatCallbacks, LazyLoadListener {
    val messages = MutableLiveData<List<MessageModel>>()
    /**
     * Carries more than removals: pairs tagged LIKE, REMOVE or REPORT_COMMENT all arrive here, so
     * observers must branch on the ChatAction.
     */
    val removedMessages = MutableLiveData<Pair<ChatAction, MessageModel>>()
    /**
     * Every login-gated path in this class posts false here when no user is logged in; only
     * setLoginRequired can post another value.
     */
    val loginRequired = MutableLiveData<Boolean>()
    val replyTarget = MutableLiveData<MessageModel?>()
    val chatPaused = MutableLiveData<Boolean>()
    /**
     * Set by onMessageSent and consumed, then cleared, by handleMessageAction.
     */
    private val selectedMessage = MutableLiveData<MessageModel?>()
    val selectedCheckedInUser = MutableLiveData<CheckedInUser?>()
    private var chatSocket: ChatSocket? = null
    val messageSelected = MutableLiveData<Boolean>()
    val messageUpdates = MutableLiveData<MessageModel>()
    val bannedEvent = MutableLiveData<SocketErrorCodes>()
    val visibleRange = MutableLiveData<Pair<Int, Int>>()
    /**
     * Snapshot taken by markActivitiesRead; while null, every incoming activities batch is counted
     * as unread.
     */
    private var lastActivities: List<ChatActivity>? = null
    val chatActivities = AppUtils.newLiveData<List<ChatActivity>?>()
    val blockedUserId =  AppUtils.newLiveData<String?>()
    val hasUnread = MutableLiveData<Boolean>()
    val checkinsList = AppUtils.newLiveData<List<CheckedInUser>?>()
    /**
     * Accumulates check-in pages in place; handleCheckinsResponse clears or appends to this same
     * list and re-emits it through checkinsList.
     */
    private val loadedItems = MutableLiveData<MutableList<CheckedInUser>>(mutableListOf())
    val checkinCount = AppUtils.newLiveData<String>()
    val likedMessageId = MutableLiveData<String?>()
    val checkinResult = MutableLiveData<SingleUseValue<Boolean>>()

    val pendingSlowdown = AppUtils.newLiveData<Pair<Boolean, Int>?>()
    val countdownState = AppUtils.newLiveData<Pair<Boolean, Int>?>()
    private var slowdownTimer: CountdownEmitter? = null
    private var countdownTimer: CountdownEmitter? = null
    /**
     * Read by the running countdown emitter through countdownDismissed::get; each new countdown
     * event resets it to false.
     */
    private val countdownDismissed = AtomicBoolean(false)

    private fun postMessages(list: List<MessageModel>) {
        messages.postValue(list)
    }

    init {
        // Set directly so it can be read right after construction; the postValue calls below only
        // land later on the main thread.
        visibleRange.value = Pair(0, 0)
        // Starts from the socket's shared paused flag rather than waiting for the next pause
        // event.
        chatPaused.postValue(ChatSocket.chatPaused)
        messageSelected.postValue(false)
        selectedMessage.postValue(null)
        selectedCheckedInUser.postValue(null)
        chatActivities.postValue(null)
        blockedUserId.postValue(null)
        pendingSlowdown.postValue(null)
        countdownState.postValue(null)
        countdownDismissed.set(false)
        subscribeToUserData()
    }

    /**
     * Marks the episode as checked in before sending the request, so this runs at most once per
     * episode even when the request fails. An UNAUTORIZED error logs the user out; every other
     * result, including other network errors, adds the TV check-in score and emits checkinResult
     * true.
     */
    private fun checkInCurrentEpisode() =
        launchWithTryCatch(this) {
            val currentEpisode = EpisodesRepository.getCurrentEpisode()
            val episodeId = currentEpisode?.episodeId
            AppLog.info("CHECKIN: $episodeId")
            if (episodeId != null) {
                val preferencesManager = PreferencesManager
                val userCheckedIn =
                    preferencesManager.isUserCheckedInForEpisode(episodeId)
                if (!userCheckedIn) {
                    AppLog.info("CHECKIN: user didn't checkedin yet $episodeId")
                    preferencesManager.setUserCheckedInForEpisode(episodeId)
                    val userId = UserRepository.getUserId()
                    val token = AuthStateManager.getInstance().getFreshToken()
                    val checkinResponse = ChatRepository.checkinForEpisode(episodeId, userId, token.orEmpty())
                    if (checkinResponse is NetworkError && checkinResponse.errorCode == ErrorCode.UNAUTORIZED) {
                        UserRepository.logoutUser()
                    } else {
                        ScoreRepository.postAddScore(ScoreRepository.ScoreType.TV_CHECKINS, episodeId)
                        emitLD(checkinResult, SingleUseValue(true))
                    }
                }
            }
        }

    /**
     * Subscribes to the socket's event bus only on the first call; later calls just repost the
     * socket's cached messages. The first event received triggers reloadCheckins once, guarded by
     * initialized.
     */
    fun setupSocket() {
        if (chatSocket == null) {
            val socket = ChatRepository.chatSocket
            addDisposable(
                socket
                    .chatEventsBus
                    .applyIoSchedulers()
                    .subscribe({ event ->
                        if(!initialized) {
                            reloadCheckins()
                            initialized = true
                        }
                        ChatEventDispatcher.dispatch(this, event, chatSocket)
                    }, {
                        LogUtils.logError("Error: ", it)
                    })
            )
            chatSocket = socket
        }
        // Reposting the socket's cached list lets a recreated screen show the history already
        // received.
        chatSocket?.let {
            messages.postValue(it.chatMessages)
        }
    }

    private var initialized = false

    private fun reloadCheckins() {
        loadCheckins()
        startCheckinPoll()
    }

    /**
     * The cast fails with ClassCastException if anything other than a ChatHistoryEvent is passed.
     */
    fun onChatHistoryEvent(event: Event) {
        postMessages((event as ChatHistoryEvent).chatHistory)
    }

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    fun onMessageUpdate(messageModel: MessageModel) {
        messageUpdates.value = messageModel
    }

    /**
     * Searches a copy of the socket's messages for the liked id and adds the like direction to
     * that message's count, e.g. 5 likes with direction -1 becomes 4. The changed message is
     * published as a LIKE pair; an unknown id changes nothing.
     */
    fun onLikeEvent(event: Event) = launchWithTryCatch(this) {
        val chatLike = (event as ChatLikeEvent).likeModel
        val messages = mutableListOf<MessageModel?>().apply {
            chatSocket?.let {
                addAll(it.chatMessages)
            }
        }
        val singleOrNull = messages.firstOrNull { it?.id == chatLike.id }
        singleOrNull?.let {
            it.likes = it.likes + chatLike.direction
            emitLD(removedMessages, Pair(ChatAction.LIKE, it))
        }
    }

    /**
     * Without a snapshot every batch is unread. With one, each activity is marked read only if an
     * equal item is in the snapshot, and any unmatched item makes the batch unread; an empty batch
     * then counts as read. The list is published in reverse order.
     */
    fun onChatActivitiesEvent(event: Event) {
        if (event is ChatActivitiesEvent) {
            var unread = false
            if (lastActivities == null) {
                unread = true
            } else {
                event.activities.forEach {
                    it.readByUser = lastActivities?.contains(it) ?: false
                    if (!it.readByUser) {
                        unread = true
                    }
                }
            }
            chatActivities.postValue(event.activities.reversed())
            hasUnread.postValue(unread)
        }
    }

    /**
     * Only the banned error is surfaced; every other socket error code is ignored.
     */
    fun onErrorEvent(event: Event) {
        val error = (event as ErrorEvent)
        if (error.errorCode == SocketErrorCodes.ERROR_USER_BANNED) {
            bannedEvent.postValue(error.errorCode)
        }
    }

    fun onRemoveMessage(messageModel: MessageModel) {
        removedMessages.value = Pair(ChatAction.REMOVE, messageModel)
    }

    /**
     * Selects the message for the action menu only when logged in and the chat is not paused; a
     * paused chat ignores the tap.
     */
    override fun onMessageSent(messageModel: MessageModel) {
        if (UserRepository.isUserLoggedIn()) {
            if (chatSocket != null && !chatSocket!!.isChatPaused) {
                messageSelected.postValue(true)
                selectedMessage.postValue(messageModel)
            }
        } else {
            loginRequired.postValue(false)
        }
    }

    override fun onTextReceived(messageId: String) {
        likedMessageId.postValue(messageId)
    }

    /**
     * Sends like and unlike alike through the socket, but tracks only likes.
     */
    override fun onStatusChanged(messageId: String, isLiked: Boolean) {
        if (UserRepository.isUserLoggedIn()) {
            chatSocket?.let {
                it.sendLike(messageId, isLiked)
                if (isLiked) TrackingSync.track(MessageLikedEvent())
            }
        } else {
            loginRequired.postValue(false)
        }
    }

    fun setLoginRequired(loginRequired: Boolean?) {
        this.loginRequired.postValue(loginRequired)
    }

    /**
     * Runs only while hasUnread is true. It snapshots the current activities and flags each as
     * read, and later batches are compared against that snapshot.
     */
    fun markActivitiesRead() {
        if (hasUnread.value == true) {
            lastActivities = chatActivities.value
            lastActivities?.forEach {
                it.readByUser = true
            }
            chatActivities.postValue(lastActivities)
            hasUnread.postValue(false)
        }
    }

    /**
     * Sets the message to reply to, except while the chat is paused.
     */
    override fun onMessageUpdated(message: MessageModel) {
        if (chatSocket != null && !chatSocket!!.isChatPaused) {
            replyTarget.postValue(message)
        }
    }

    var scrolling = false
    /**
     * While true, the check-in poll skips its count request.
     */
    var loading = false
        private set

    /**
     * Guards against overlapping page requests: loadMoreCheckins and loadMoreCheckinsPage skip
     * while it is set, but loadCheckins sets it without checking.
     */
    val checkinLoading = AtomicBoolean(false)
    private var morePages = true

    override fun hasMorePages(): Boolean {
        return morePages
    }

    /**
     * The check-in footer asks for the page after the ones already loaded.
     */
    override fun onLoadMore() = loadMoreCheckins(loadedItems.value?.size ?: 0)

    /**
     * Requests 100 check-ins from the given offset and appends them. Without a current episode
     * nothing is requested, and the flag is reset whether or not the request succeeded.
     */
    override fun loadMoreCheckins(offset: Int) {
        launchWithTryCatch(this) {
            if (!checkinLoading.get()) {
                checkinLoading.set(true)
                val currentEpisode = EpisodesRepository.getCurrentEpisode()
                val episodeId = currentEpisode?.episodeId
                if (currentEpisode != null && episodeId != null) {
                    val result = ChatRepository.getEpisodeCheckins(episodeId, offset, 100)
                    if (result is SuccessResponse) {
                        handleCheckinsResponse(result, currentEpisode)
                    }
                }
                checkinLoading.set(false)
            }
        }
    }

    // Sets each user's check-in time relative to the episode start, then publishes the loaded list
    private fun handleCheckinsResponse(response: SuccessResponse<*>, episode: Episode, reset: Boolean = false) {
        // Duration is the check-in time in milliseconds minus the episode start: a timestamp of
        // 1,000 s (1,000,000 ms) against a start of 990,000 ms gives 10,000 ms; a missing
        // timestamp counts as 0 and gives a negative value.
        val data = response.data as ChatService.CheckedInUsers?
        val users = data?.list
        if (users != null) {
            users.asSequence().forEach {
                it.checkedDuration = TimeUnit.SECONDS.toMillis(it.timestamp ?: 0L) - DateUtils2.parseDate(episode.startTime).millis
            }
            // Reads the same response data as the total, offset and limit, falling back to a
            // default object only when the data is null.
            val counts = response.data as ChatService.CheckedInUsers? ?: ChatService.CheckedInUsers()
            if (reset) {
                // A reload has more pages when it got fewer users than the total, e.g. 100 of 250.
                // An appended page uses offset+limit, e.g. 200+100 against 250 gives no more
                // pages.
                morePages = users.size < counts.count
                // Clearing first makes a reload replace the list rather than append to it.
                loadedItems.value?.clear()
            } else {
                morePages = counts.offset + counts.limit < counts.count
            }
            loadedItems.value?.addAll(users)
            emitLD(checkinsList, loadedItems.value)
        }
    }

    /**
     * Each user-data emission while logged in attempts a check-in; the per-episode preference
     * stops repeats.
     */
    private fun subscribeToUserData() {
        addDisposable(
          UserRepository.userDataBS.applyBehaviorSchedulers().subscribe({
                    if (UserRepository.isUserLoggedIn()) {
                      checkInCurrentEpisode()
                    }
                }) {
                    LogUtils.logError("Error: ", it)
                }
        )
    }

    /**
     * Stops both countdown timers so they no longer emit after the view model is gone.
     */
    override fun onCleared() {
        slowdownTimer?.stop()
        countdownTimer?.stop()
        checkinLoading.set(false)
        super.onCleared()
    }

    /**
     * A success emits the count, or "0" when it is missing, and a NetworkError emits "0"; any
     * other response type leaves the last count unchanged.
     */
    private fun loadCheckinCountAsync(episodeId: String)  =
        launchWithTryCatch(this) {
            val userResponse = ChatRepository.getEpisodeCheckinsCount(episodeId)
            if (userResponse is SuccessResponse) {
                val data = userResponse.data as ChatService.CheckedInUsersCount?
                emitLD(checkinCount, (data?.count?:0).toString())
            } else if (userResponse is NetworkError) {
                emitLD(checkinCount, "0")
            }
        }

    /**
     * LinearLayoutManager returns RecyclerView.NO_POSITION (-1) for both ends when nothing is
     * visible.
     */
    private fun findVisibleRange(layoutManager: LinearLayoutManager): Pair<Int, Int> =
        Pair(layoutManager.findFirstVisibleItemPosition(),
                layoutManager.findLastVisibleItemPosition())

    fun updateVisibleRange(layoutManager: LinearLayoutManager) = launchWithTryCatch(this) {
        // The range is computed on Dispatchers.Default and then emitted through emitLD.
        withContext(Dispatchers.Default) {
            emitLD(visibleRange, findVisibleRange(layoutManager))
        }
    }

    /**
     * Pushes an EPGData with only the show type set to the EPG repository's shared subject.
     */
    fun publishEpgUpdate(epgType: EPGShowType) {
        EPGRepository.epgUpdateBehaviorSubject.onNext(EPGData(epgType, null))
    }

    /**
     * Also hides the countdown and stops both timers. The socket reference is kept, so
     * initChatSocket can reconnect it.
     */
    fun disconnectChat() {
        chatSocket?.disconnectSockets()
        stopCountdown()
    }

    fun initChatSocket() {
        chatSocket?.initSocket()
    }

    /**
     * Loads from the given offset in reset mode, so the result replaces the loaded list. The
     * in-flight flag is set here without checking it first.
     */
    private fun loadCheckins(offset: Int = 0, limit: Int = 100) = launchWithTryCatch(this) {
        checkinLoading.set(true)
        val currentEpisode = EpisodesRepository.getCurrentEpisode()
        val episodeId = currentEpisode?.episodeId
        AppLog.info("Checkins loading for episode => $episodeId")
        if (currentEpisode == null || episodeId == null) {
            checkinLoading.set(false)
        } else {
            val result = ChatRepository.getEpisodeCheckins(episodeId, offset, limit)
            if (result is SuccessResponse) {
                handleCheckinsResponse(result, currentEpisode, true)
            }
            checkinLoading.set(false)
        }
    }

    /**
     * Reloads from offset 0 with a limit of whichever is larger of 100 and the loaded count: 40
     * loaded reloads 100, and 250 loaded reloads 250.
     */
    fun loadMoreCheckinsPage() {
        if (!checkinLoading.get()) {
            val offset = loadedItems.value?.size?:0
            loadCheckins(0, if (offset == 0 || offset < 100) 100 else offset)
        }
    }

    /**
     * Refreshes the current episode's check-in count every 10,000 ms. It starts once, on the first
     * socket event.
     */
    private fun startCheckinPoll() = launchWithTryCatch(this) {
        repeatWithDelay(10000L, this) {
            if (!loading) {
                EpisodesRepository.getCurrentEpisode()?.episodeId?.let {
                    loadCheckinCountAsync(it)
                }
            }
        }
    }

    /**
     * Acts on the message picked through onMessageSent. A report goes to the socket with fallback
     * id and name and is published as a REPORT_COMMENT pair, and a block sends the user's uid with
     * the current episode id. The selection is cleared in every case, including other actions and
     * a missing socket or selection.
     */
    fun handleMessageAction(chatAction: ChatAction) {
        val messageModel: MessageModel? = selectedMessage.value
        if (messageModel != null && chatSocket != null) {
            if (chatAction == ChatAction.REPORT_COMMENT) {
                chatSocket?.reportMessage(messageModel.id?:"UKNOWN", messageModel.userName?:"UKNOWN", true)
                removedMessages.postValue(Pair(ChatAction.REPORT_COMMENT, messageModel))
                TrackingSync.track(CommentReportedEvent())
            } else if (chatAction == ChatAction.BLOCK_USER) {
                chatSocket?.blockUser(messageModel.uid, EpisodesRepository.getCurrentEpisode()?.episodeId)
                blockedUserId.postValue(messageModel.uid)
            }
        }
        selectedMessage.postValue(null)
    }

    /**
     * Reports the selected checked-in user by uid, with a fixed string as message id, and then
     * clears the selection.
     */
    fun reportUser() {
        val messageModel = selectedCheckedInUser.value
        if (messageModel != null && chatSocket != null) {
                chatSocket?.reportMessage("UKNOWN", messageModel.uid?:"UNKNOWN", true)
        }
        selectedCheckedInUser.postValue(null)
    }

    /**
     * Empty or null text is dropped. A banned user gets bannedEvent instead of a send. With a
     * reply target set, sending goes through sendMessageInternal, which checks the pause flag; a
     * plain message is sent without that check.
     */
    fun sendMessage(message: String) {
        if (TextUtils.isEmpty(message)) return

        if (UserRepository.isUserLoggedIn()) {
            if (chatSocket != null) {
                if (chatSocket?.isUserBanned == true) {
                    bannedEvent.postValue(SocketErrorCodes.ERROR_USER_BANNED)
                } else {
                    if (replyTarget.value != null) {
                        sendMessageInternal(replyTarget.value, message)
                    } else {
                        chatSocket?.sendChatMessage(message)
                    }
                }
            }
        } else {
            loginRequired.postValue(false)
        }
    }

    /**
     * The running countdown emitter reads this flag; the next countdown event clears it again.
     */
    fun dismissCountdown() {
        countdownDismissed.set(true)
        AppLog.warn("CHAT => COUNTDOWN user dismissed!!!")
    }

    /**
     * Only when the feature is enabled: any running countdown is stopped and replaced, with null
     * seconds treated as 0, and each tick is emitted as an (enabled, seconds) pair.
     */
    fun onCountdownEvent(event: ChatCountdownEvent) = launchWithTryCatch(this) {
        if (featuresConfig.isCountdownEnabled) {
            countdownDismissed.set(false)
            countdownTimer?.stop()
            countdownTimer = CountdownEmitter(this, event.enabled, event.seconds ?: 0).apply {
                start(countdownDismissed::get) { enabled, seconds ->
                    emitLD(
                        countdownState, Pair(enabled, seconds)
                    )
                }
            }
        }
    }

    /**
     * Same replacement pattern as the countdown, but with no dismiss check, so it runs until
     * stopped or replaced.
     */
    fun onSlowdownEvent(event: ChatSlowdownEvent) = launchWithTryCatch(this) {
        if (featuresConfig.isSlowdownEnabled) {
            slowdownTimer?.stop()
            slowdownTimer = CountdownEmitter(this, event.enabled, event.seconds ?: 0).apply {
                start { enabled, seconds ->
                    emitLD(
                        pendingSlowdown, Pair(enabled, seconds)
                    )
                }
            }
        }
    }

    /**
     * When the server reports the user as not logged in, the local session is logged out.
     */
    fun onAuthenticateEvent(event: AuthenticateEvent) = launchWithTryCatch(this) {
        if (!event.isUserLoggedIn) UserRepository.logoutUser()
    }

    /**
     * Publishes (false, 0) before stopping the timers, so observers see the countdown as hidden.
     */
    private fun stopCountdown() {
        emitLD(countdownState, Pair(false, 0))
        slowdownTimer?.stop()
        countdownTimer?.stop()
    }

    /**
     * While the chat is paused, the message is dropped and the reply target is kept; after a send,
     * the reply target is cleared.
     */
    private fun sendMessageInternal(replyTarget: MessageModel?, message: String) {
        if (UserRepository.isUserLoggedIn()) {
            if (chatSocket != null && !chatSocket!!.isChatPaused) {
                chatSocket?.sendChatMessage(message, replyTarget?.id)
                this.replyTarget.postValue(null)
            }
        } else {
            loginRequired.postValue(false)
        }
    }

    /**
     * On resume this tracks the event, then fetches episodes, retries the check-in and refreshes
     * the count, in that order. Since getEpisodes is called first, the check-in and count lookups
     * come after it.
     */
    fun onChatPausedEvent(event: Event) {
        chatPaused.postValue((event as ChatPausedEvent).isPaused)
        if (!event.isPaused) {
            TrackingSync.track(ChatResumedEvent())

            launchWithTryCatch(this) {
                EpisodesRepository.getEpisodes()
                checkInCurrentEpisode()
                EpisodesRepository.getCurrentEpisode()?.episodeId?.let {
                    loadCheckinCountAsync(it)
                }
            }

        }
    }
}
