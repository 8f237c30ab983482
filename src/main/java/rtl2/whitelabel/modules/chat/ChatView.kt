/*
 * Hosts a chat list and a message input as one custom layout: the init block inflates the bound
 * layout, sets up a bottom-stacked RecyclerView, and installs touch, fling and scroll listeners.
 * Auto-scroll is governed by a PauseController. Scrolling up or touching the input pauses it.
 * Reaching the bottom or a fast downward fling resumes it. New messages jump to the end only when
 * not paused, unless forced. Outgoing text passes through login, empty-text and slowdown
 * conditions before sendMessageListener receives it, and the three listener properties are invoked
 * only if set.
 */
package rtl2.whitelabel.modules.chat

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.adapter.Item
import app.chat.PauseController
import app.chat2.ChatAdapter
import app.chat2.MessageViewHolderFactory
import app.databinding.ChatViewBinding
import rtl2.whitelabel.R
import app.style.ThemeTarget
import app.text.validation.LoginCondition
import app.text.validation.CountDownCondition
import app.text.validation.TextEmptyMiddleware
import app.theme.SizeStyle
import app.util.getFormattedString
import app.util.getHtmlText
import app.util.getString
import app.util.log.AppUtils
import carbon.widget.ConstraintLayout
import rtl2.whitelabel.core.sockets.models.ChatAction
import rtl2.whitelabel.core.sockets.models.MessageModel
import rtl2.whitelabel.core.user.UserRepository
import rtl2.whitelabel.utils.ViewUtils
import java.util.Locale

/**
 * The touch listeners below return results without calling performClick, which is what this lint
 * suppression covers.
 */
@SuppressLint("ClickableViewAccessibility")
class ChatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: ChatViewBinding
    private lateinit var adapter : ChatAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * When false, upward scrolls do not pause auto-scroll, and pause or resume do not notify
     * onAutoScrollEnabledListener. scrollToEndOnLoad clears it for 500 ms so its own programmatic
     * scroll is not read as the user scrolling up.
     */
    var notifyScrollState = true

    /**
     * Invoked with the layout manager each time scrolling settles to idle, so the caller can act
     * on the currently visible positions.
     */
    var triggerTimeUpdate: ((LinearLayoutManager) -> Unit)? = null
    /**
     * Every auto-scroll decision reads this property at event time, so a controller passed to
     * setChatPauseController affects all later events.
     */
    private var chatPauseController = PauseController()

    /**
     * first says whether slowdown is on and second holds its seconds. It stays null until
     * setSlowdown, and the send check then uses false and 0.
     */
    private var slowdownConfig: Pair<Boolean, Int>? = null
    private var smoothScroller: RecyclerView.SmoothScroller? = null

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.chat_view, this, true)

        adapter = ChatAdapter()
        setupChatRecycler()
        setupInputListeners()
        setupSlowdownControl()
    }

    private fun setupChatRecycler() {
        // Initialize the RecyclerView with the adapter
        adapter = ChatAdapter()
        layoutManager = LinearLayoutManager(context)
        // Stacking from the end anchors a short list to the bottom and starts layout at the last
        // item, as a chat expects.
        layoutManager.stackFromEnd = true
        smoothScroller = ChatSmoothScroller(context)
        binding.chatRecycler.layoutManager = layoutManager
        binding.chatRecycler.adapter = adapter
        // Without an item animator, inserts and updates appear at once.
        binding.chatRecycler.itemAnimator = null
        setupRecyclerListeners()
    }

    private fun setupInputListeners() {
        // Hide the keyboard when the chat list is touched; the input requires a logged-in user
        binding.chatRecycler.setOnTouchListener { _, _ ->
            ViewUtils.hideKeyboard(this)
            false
        }
        // A touch while logged out shows the login prompt and consumes the event, so the field
        // does not react to it. Otherwise the first touch pauses auto-scroll and notifies the
        // listener with true, and returning false lets the input handle the touch normally.
        binding.chatInput.setOnTouchListener { view, event ->
            if (!UserRepository.isUserLoggedIn()) {
                showLoginDialogListener?.invoke()
                return@setOnTouchListener true
            }
            if (!chatPauseController.isPaused()) {
                chatPauseController.pause()
                onAutoScrollEnabledListener?.invoke(true)
            }
            false
        }
        // Set up the send button listener
        binding.sendButton.setOnClickListener {
            sendMessage()
        }
    }

    private fun setupRecyclerListeners() {
        binding.chatRecycler.onFlingListener = object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                // A downward fling faster than 10000 px/s schedules a resume 200 ms later.
                // Returning false still lets the RecyclerView perform the fling itself.
                if (velocityY > 10000) {
                    binding.chatRecycler.postDelayed(ScrollToBottomRunnable(this@ChatView), 200)
                }
                return false
            }
        }
        binding.chatRecycler.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {

                // A dy below -10 counts as scrolling up, so a 15 px drag up gives -15 and pauses.
                // Smaller movements are ignored. Any other movement while paused that leaves the
                // list unable to scroll further down means the bottom was reached, so auto-scroll
                // resumes.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Check if the user is scrolling up
                    if (dy < -10 && notifyScrollState) {
                        pauseAutoScroll()
                        return
                    }

                    // Check if there is any relevant scroll
                    if (dx != 0 || dy != 0) {
                        // The user is at the bottom of the chat
                        if (chatPauseController.isPaused()) {
                            if (!recyclerView.canScrollVertically(1)) {
                                resumeAutoScroll()
                            }
                        }
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Idle means every drag, fling or smooth scroll has finished.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        triggerTimeUpdate?.invoke(binding.chatRecycler.layoutManager as LinearLayoutManager)
                    }
                }
            },
        )
    }

    private fun setupSlowdownControl() {
        binding.chatBanner.visibility = GONE
        // The pause label text is parsed from an HTML string resource.
        binding.chatPauseLabel.text = getString(R.string.chat_pause_message).getHtmlText()
    }

    private fun smoothScrollToEnd() {
        // Without a scroller nothing happens. scrollToEndOnLoad only posts this when itemCount is
        // above zero, so the target is a real index.
        val smoothScroller = smoothScroller ?: return
        smoothScroller.targetPosition = adapter.itemCount - 1
        layoutManager.startSmoothScroll(smoothScroller)
        layoutManager.requestLayout()
    }

    private fun sendMessage() {
        // Links the login, empty-text and countdown conditions with setNext and asks the last link
        // isValid. A null link yields false. The countdown uses slowdownConfig, or disabled with 0
        // seconds when it is unset, and reports through ResultMessageHandler.
        fun isValidMessage(): Boolean {
            val loginCondition = LoginCondition { showLoginDialogListener?.invoke() }
            val textEmpty = loginCondition.setNext(TextEmptyMiddleware(binding.chatInput.text))
            val slowdownCondition = textEmpty?.setNext(
                CountDownCondition(slowdownConfig?.first ?: false, slowdownConfig?.second ?: 0, ResultMessageHandler),
            )
            return slowdownCondition?.isValid() ?: false
        }
        if (isValidMessage()) {
            sendMessageListener?.invoke(binding.chatInput.text.toString())
            // The input is cleared only after the text has been handed to the listener.
            setMessageInput("")
        }
    }

    /**
     * Posted by the fling listener. It holds the view so it can resume auto-scroll once the delay
     * ends.
     */
    class ScrollToBottomRunnable(private val view: ChatView) : Runnable {
        override fun run() {
            view.resumeAutoScroll()
        }
    }

    var sendMessageListener: ((String) -> Unit)? = null

    var showLoginDialogListener: (() -> Unit)? = null

    /**
     * Receives false when auto-scroll pauses, and true when it resumes, after an auto-scroll on
     * add, or on the first input touch. Pause and resume notify only while notifyScrollState is
     * true.
     */
    var onAutoScrollEnabledListener: ((Boolean) -> Unit)? = null

    /**
     * The item is appended and reported as inserted at the last index. The scroll decision runs 33
     * ms later on the recycler's message queue, after the insert notification.
     */
    fun addMessage(message: MessageViewHolderFactory, isAlwaysScroll: Boolean) {
        adapter.addItem(message)
        adapter.notifyItemInserted(adapter.itemCount - 1)

        binding.chatRecycler.postDelayed({
            scrollAfterAdd(isAlwaysScroll)
        }, 33)
    }

    private fun scrollAfterAdd(isAlwaysScroll: Boolean) {
        // A paused list stays where the user left it unless isAlwaysScroll forces the jump, and a
        // forced jump also reports auto-scroll as enabled.
        if (!isAlwaysScroll && chatPauseController.isPaused()) {
            return
        }
        scrollToBottom()
        onAutoScrollEnabledListener?.invoke(true)
    }

    fun pauseAutoScroll() {
        chatPauseController.pause()
        if (notifyScrollState) {
            onAutoScrollEnabledListener?.invoke(false)
        }
    }

    fun resumeAutoScroll() {
        chatPauseController.resume()
        if (notifyScrollState) {
            onAutoScrollEnabledListener?.invoke(true)
        }
    }

    fun insertMention(model: MessageModel) {
        binding.chatInput.requestFocus()
        binding.chatInput.performClick()
        // Replaces any existing input. A userName of "ann" gives "@ann ", with the cursor placed
        // after the trailing space at index 5.
        val mention = String.format(Locale.getDefault(), "@%s ", model.userName)
        binding.chatInput.setText(mention)
        binding.chatInput.setSelection(binding.chatInput.text?.length ?: 0)
        val mgr = binding.chatInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mgr.showSoftInput(binding.chatInput, InputMethodManager.SHOW_IMPLICIT)
    }

    fun removeMessage(data: String) {
        adapter.removeMessagesFromUser(data)
    }

    fun scrollToMessage(messageId: String) {
        val itemCount = adapter.itemCount
        // Searches from the first item, skips items whose value is not a MessageModel, and scrolls
        // to the first matching id. If none matches, the view stays where it is.
        for (i in 0..itemCount) {
            if (adapter.getItem(i)?.value is MessageModel) {
                val message = adapter.getItem(i)?.value as MessageModel
                if (message.id == messageId) {
                    binding.chatRecycler.smoothScrollToPosition(i)
                    return
                }
            }
        }
    }

    fun scrollToBottom() {
        // Jumps instantly to the last item, unlike the animated smoothScrollToEnd.
        layoutManager.scrollToPositionWithOffset(adapter.itemCount - 1, 0)
    }

    fun setSlowdown(enabled: Boolean, slowdownSeconds: Int?) {
        // A null duration is stored as 0 seconds.
        val seconds = slowdownSeconds ?: 0 // Default to 0 if null
        slowdownConfig = Pair(enabled, seconds)
    }

    fun setChatPauseController(chatPauseController: PauseController) {
        this.chatPauseController = chatPauseController
    }

    fun setChatPaused(isPaused: Boolean) {
        // Pausing swaps the list and the input area for the pause label, and resuming does the
        // reverse. This changes visibility only, not the PauseController state.
        ViewUtils.setViewsVisibility(if (isPaused) GONE else VISIBLE, binding.chatRecycler, binding.chatInputConstraint)
        ViewUtils.setViewsVisibility(if (isPaused) VISIBLE else GONE, binding.chatPauseLabel)
    }

    fun setMessageInput(string: String) {
        binding.chatInput.setText(string)
    }

    fun setMessages(messages: List<Item>) {
        val chatAdapter = adapter
        chatAdapter.setItems(messages)
        // Replaces all items, then animates to the last item only when the controller is paused
        // and the list is non-empty. Otherwise it returns right after the replacement.
        if (!chatPauseController.isPaused() || chatAdapter.itemCount <= 0) {
            return
        }
        binding.chatRecycler.smoothScrollToPosition(chatAdapter.itemCount - 1)
    }

    fun applyThemeTint() {
        binding.sendButton.setThemeChangeOptions(ThemeTarget.IMAGE_TINT_COLOR)
        // The tint color value is requested from CornerRadiusProvider.
        binding.sendButton.setCustomImageTintColorProvider(CornerRadiusProvider)
    }

    /**
     * Builds a new SizeStyle on each call and returns its cornerRadius.
     */
    private object CornerRadiusProvider : () -> Int? {
        override fun invoke(): Int? {
            return SizeStyle().cornerRadius
        }
    }

    fun scrollToEndOnLoad() {
        val size = adapter.itemCount
        if (size > 0) {
            // Suppresses pause-on-scroll-up and listener notifications while the load scroll runs,
            // restoring them after 500 ms. The scroll itself is posted so it starts after pending
            // layout work.
            notifyScrollState = false
            binding.chatRecycler.post {
                smoothScrollToEnd()
            }
            binding.chatRecycler.postDelayed({
                notifyScrollState = true
            }, 500)
        }
    }

    private object ResultMessageHandler : (Any?) -> Unit {
        override fun invoke(result: Any?) {
            // The result must be an Int. A value of 1 shows the chat_slowdown_unlogged toast, and
            // any other value, such as 7, is formatted into the chat_slowdown_wait string.
            if (result as Int == 1) {
                AppUtils.showToast(getString(R.string.chat_slowdown_unlogged))
            } else {
                val formattedText = getFormattedString(R.string.chat_slowdown_wait, result)
                AppUtils.showToast(formattedText)
            }
        }
    }

    /**
     * Keeps LinearSmoothScroller's default speed and snapping, and smoothScrollToEnd reuses one
     * instance.
     */
    class ChatSmoothScroller(context: Context?) : LinearSmoothScroller(context)

    fun updateItem(data: Pair<ChatAction, MessageModel>) {
        adapter.updateMessage(data)
    }

    fun updateRange(data: Pair<*, *>) {
        // Both values may be any Number type. They are truncated to Int and passed to refreshRange
        // in order.
        adapter.refreshRange((data.first as Number).toInt(), (data.second as Number).toInt())
    }
}
