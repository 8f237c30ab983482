/*
 * Runs a three-page chat screen (chat, activities, check-ins) inside a view flipper, driven by a
 * ChatViewModel that is obtained once per fragment instance. The view model's socket is set up on
 * first view creation, connected in onResume and disconnected in onPause. Its LiveData streams are
 * observed from onViewLifecycleReady, and each stream feeds one handler that updates the bound
 * views or opens a dialog. Header clicks switch flipper pages, keep exactly one header activated
 * and send screen tracking events. A PauseController shared with the chat view carries the
 * auto-scroll pause flag, which is mirrored from the view model's scrolling value.
 */
package app.chat;

import app.databinding.ChatHomeBinding;

import app.chat2.MessageViewHolderFactory;

import android.os.Bundle;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.feed.items2.ChatEnabledEvent;
import app.feed.items2.NamedKeyEvent;
import app.feed.items2.ScreenEvent;

import java.util.List;

import kotlin.Unit;

import app.util.ServiceLocatorKt;
import app.util.log.AppLog;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ResultStrings;

import app.tracking.TrackingSync;
import app.theme.SizeStyle;
import app.theme2.SizeSet;
import app.style.ThemeTarget;
import app.dialogs.DialogFactory;
import app.dialogs.IdLabelPair;
import app.feed.persons.BaseAdFragment;
import welnelin.WelneLin;

import rtl2.whitelabel.AppController;
import rtl2.whitelabel.core.chat.data.ChatActivity;
import rtl2.whitelabel.core.chat.data.CheckedInUser;
import rtl2.whitelabel.core.config.configinnerclasses.Module;
import rtl2.whitelabel.core.epg.data.EPGShowType;
import rtl2.whitelabel.core.sockets.models.ChatAction;
import rtl2.whitelabel.core.sockets.models.MessageModel;
import rtl2.whitelabel.core.sockets.sockets.SocketErrorCodes;
import rtl2.whitelabel.core.user.UserRepository;
import rtl2.whitelabel.utils.ImageLoader;
import rtl2.whitelabel.utils.KeyboardUtil;
import rtl2.whitelabel.utils.SingleUseValue;
import rtl2.whitelabel.utils.ViewUtils;

public class ChatFragment extends BaseAdFragment {
    private ChatHomeBinding binding;
    private ChatViewModel viewModel;
    /**
     * Set by onTabChanged and true only for index 0; while true, hasCustomBackBehavior consumes
     * the back press and replays it 300 ms later through exitFromBack, which clears the flag
     * again.
     */
    private boolean backHandled;
    /**
     * Created anew in every onViewCreated and handed to the chat view; setupAutoScroll seeds it
     * from viewModel.getScrolling(), so a true scrolling value means paused.
     */
    private PauseController pauseController;

    /* **********************************************************************
     *
     *                          INIT
     *
     * **********************************************************************
     */

    public static ChatFragment newInstance(Module item) {
        // The arguments are built from the module by the base class and set before the fragment is
        // attached.
        ChatFragment chatFragment = new ChatFragment();
        Bundle args = chatFragment.buildArguments(item);
        chatFragment.setArguments(args);
        return chatFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding is replaced on every view creation, so all later view access goes through
        // the latest layout.
        binding = ChatHomeBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }


    @Override
    public void onPause() {
        // Disconnects before the base pause runs, and onResume reconnects, so the socket is open
        // only while the fragment is resumed; both calls depend on viewModel having been assigned
        // in onViewCreated.
        viewModel.disconnectChat();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.initChatSocket();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs first so the background image is loaded into the view that onCreateView just
        // returned.
        onContentReady();

        // Must exist before setupListeners, because setupAutoScroll writes the stored pause state
        // into it.
        pauseController = new PauseController();
        binding.chat.setChatPauseController(pauseController);

        // KeyboardUtil is tied to the fragment lifecycle and reports an index to onTabChanged,
        // which sets backHandled and may scroll the chat to the bottom.
        KeyboardUtil keyboardUtil = new KeyboardUtil(getActivity(), this::onTabChanged);
        getLifecycle().addObserver(keyboardUtil);

        // Reuses the existing view model across view recreation, so setupSocket runs only once
        // per fragment instance.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(ChatViewModel.class);
            viewModel.setupSocket();
        }

        binding.checkins.setOnCheckingMoreClicked(this::onCheckedInUserSelected);
        // Order matters: setupListeners reaches setupAutoScroll, which reads both viewModel and
        // pauseController, so both must be assigned above.
        setupListeners();
        setupClicks();

    }

    @Nullable
    @Override
    public String getScreenId() {
        // The names match the tracking events sent by the tab handlers; a displayed child other
        // than 0, 1 or 2 yields null.
        if (binding.flipper.getDisplayedChild() == 0) {
            return "Chat";
        } else if (binding.flipper.getDisplayedChild() == 1) {
            return "Aktivitäten";
        } else if (binding.flipper.getDisplayedChild() == 2) {
            return "Checkins";
        }
        return null;

    }

    /**
     * postValue stores the selection asynchronously, while the dialog opens at once; returning
     * null satisfies the Kotlin Unit callback type.
     */
    private Unit onCheckedInUserSelected(CheckedInUser checkedInUser) {
        viewModel.getSelectedCheckedInUser().postValue(checkedInUser);
        showBlockDialog();
        return null;
    }


    /* **********************************************************************
     *
     *                          AUTOSCROLL
     *
     * **********************************************************************
     */

    private Unit onAutoScrollChanged(Boolean isScrollToBottomActive) {
        // Acts only when the stored flag equals the reported one, and then inverts it. Example:
        // with the flag stored as false, a report of false makes it true and shows the play icon;
        // a report of true changes nothing.
        if (viewModel.getScrolling() == isScrollToBottomActive) {
            viewModel.setScrolling(!isScrollToBottomActive);
            binding.avatar.setImageResource(viewModel.getScrolling() == true ? DrawableIds.playchat : DrawableIds.pausechat);
        }
        return null;
    }

    private void setupAutoScroll() {
        // Seeds the controller from the view model so a recreated view resumes in the previous
        // pause state, then draws the matching icon.
        pauseController.setPaused(viewModel.getScrolling());
        binding.chat.setOnAutoScrollEnabledListener(this::onAutoScrollChanged);
        binding.avatar.setImageResource(viewModel.getScrolling() == true ? DrawableIds.playchat : DrawableIds.pausechat);
        binding.avatar.setOnClickListener(this::onToggleClicked);
    }

    private void onToggleClicked(View view) {
        // Flips the view-model flag and copies it into the controller; refreshBlockState reads the
        // controller, so both writes must come first.
        boolean scrolling = !viewModel.getScrolling();
        viewModel.setScrolling(scrolling);
        pauseController.setPaused(scrolling);
        refreshBlockState();
    }

    private void refreshBlockState() {

        // When paused it shows the play icon, a long toast with the tip string and a tracking
        // event; when unpaused it shows the pause icon and restarts auto scroll.
        boolean scrolling = pauseController.isPaused();
        binding.avatar.setImageResource(scrolling ? DrawableIds.playchat : DrawableIds.pausechat);

        if (!scrolling) {
            binding.chat.resumeAutoScroll();
        } else {
            Toast.makeText(AppController.getController().getApplicationContext(), AppController.getController().getString(ResultStrings.pausechattip), Toast.LENGTH_LONG).show();
            TrackingSync.instance.track(new ChatEnabledEvent());
        }
    }


    /* **********************************************************************
     *
     *                          UI SETUP
     *
     * **********************************************************************
     */

    private void setupListeners() {

        // The layout-manager callback forms a round trip: onManagerReady hands the manager to the
        // view model, and the resulting visible range comes back through observeStatus and
        // onTimerUpdate to the chat view.
        binding.chat.setSendMessageListener(this::sendMessage);
        binding.chat.setShowLoginDialogListener(this::onLoginRequested);
        binding.chat.setTriggerTimeUpdate(this::onManagerReady);
        setupAutoScroll();
        setupThemes();
    }

    private void setupThemes() {
        // The avatar and logo tints are computed on demand by the two providers below, which read
        // the SizeSet field; the chat view then applies its own tint.
        binding.avatar.setThemeChangeOptions(new ThemeTarget[]{ThemeTarget.IMAGE_TINT_COLOR});
        binding.avatar.setCustomImageTintColorProvider(this::getLeftCount);

        binding.logo.setThemeChangeOptions(new ThemeTarget[]{ThemeTarget.IMAGE_TINT_COLOR});
        binding.logo.setCustomImageTintColorProvider(this::getRightCount);
        binding.chat.applyThemeTint();
    }

    /**
     * Supplies the avatar tint from the secondary value of the SizeSet field, while getRightCount
     * supplies the logo with the primary value.
     */
    private Integer getLeftCount() {
        return listener.getSecondarySize();
    }

    private Integer getRightCount() {
        return listener.getPrimarySize();
    }

    private void setupClicks() {
        // Page 0 is the flipper's initial page, so its header starts activated. Headers map to
        // pages as timeText 0, subtitleText 1 and dateText 2; titleText is the countdown banner,
        // not a tab.
        binding.timeText.setActivated(true);
        binding.timeText.setOnClickListener(this::onChatTabClicked);
        binding.subtitleText.setOnClickListener(this::onActivityTabClicked);
        ViewUtils.setVisible(true, binding.dateText);
        binding.dateText.setOnClickListener(this::onCheckinsTabClicked);
        binding.titleText.setOnClickListener(this::onBannerDismissed);
    }

    private void onActivityTabClicked(View v) {
        // Guarded so that clicking the page already shown neither tracks again nor repeats its
        // side effects.
        if (binding.flipper.getDisplayedChild() != 1) {
            binding.flipper.setDisplayedChild(1);
            setTabActivated(v);
            // Entering the activities page hides the logo, which observeWatchers otherwise shows
            // while unread items exist.
            ViewUtils.setVisible(false, binding.logo);
            ViewUtils.hideKeyboard(getActivity());
            TrackingSync.instance.track(new ScreenEvent("Aktivit\u00e4ten"));
            TrackingSync.instance.track(new NamedKeyEvent("Aktivit\u00e4ten"));
        }
    }

    private void onCheckinsTabClicked(View v) {
        if (binding.flipper.getDisplayedChild() != 2) {
            binding.flipper.setDisplayedChild(2);
            setTabActivated(v);
            // Each entry to the check-ins page marks activities read and requests another page of
            // check-ins.
            viewModel.markActivitiesRead();
            viewModel.loadMoreCheckinsPage();
            ViewUtils.hideKeyboard(getActivity());
            TrackingSync.instance.track(new ScreenEvent("Checkins"));
            TrackingSync.instance.track(new NamedKeyEvent("Checkins"));
        }
    }

    private void onBannerDismissed(View v) {
        viewModel.dismissCountdown();
        ViewUtils.setVisible(false, binding.titleText);
        // Hides the banner after telling the view model to dismiss the countdown, and asks for an
        // animated layout change on the banner's parent.
        TransitionManager.beginDelayedTransition((ViewGroup) binding.titleText.getParent());
    }

    private void onChatTabClicked(View v) {
        if (binding.flipper.getDisplayedChild() != 0) {
            binding.flipper.setDisplayedChild(0);
            setTabActivated(v);
            viewModel.markActivitiesRead();
            TrackingSync.instance.track(new ScreenEvent("Chat"));
            TrackingSync.instance.track(new NamedKeyEvent("Chat"));
        }
    }

    private void setTabActivated(View v) {
        // Deactivates every direct child of root, so only headers that are direct children of root
        // stay mutually exclusive; the clicked view is then activated.
        for (int i = 0; i < binding.root.getChildCount(); i++) {
            binding.root.getChildAt(i).setActivated(false);
        }
        v.setActivated(true);
    }
    /* **********************************************************************
     *
     *                          DIALOGS
     *
     * **********************************************************************
     */

    private void showReportDialog() {
        // Opens when the message-selected flag turns true. The first option (blockdialog text)
        // leads to the settings dialog and the second (yesplease text) to the default dialog;
        // either choice dismisses the sheet after showing its dialog.
        final BottomSheetDialog optionDialog = new BottomSheetDialog(getActivity());
        View view = getActivity().getLayoutInflater().inflate(LayoutIds.dialog_two_options, null);
        TextView questionView = (TextView) view.findViewById(ResourceIds.first_option);
        questionView.setText(ResultStrings.blockdialog);
        questionView.setOnClickListener(view1 -> onReportSelected(optionDialog, view1));

        TextView yesView = (TextView) view.findViewById(ResourceIds.second_option);
        yesView.setText(ResultStrings.yesplease);
        yesView.setOnClickListener(view1 -> onBlockSelected(optionDialog, view1));
        optionDialog.setContentView(view);
        optionDialog.show();

    }

    /**
     * Opens after a check-in user is selected. The first option leads to the retry dialog; the
     * second (cancel) dismisses the sheet and clears the selected user.
     */
    private void showBlockDialog() {
        final BottomSheetDialog optionDialog = new BottomSheetDialog(getActivity());
        View view = getActivity().getLayoutInflater().inflate(LayoutIds.dialog_two_options, null);
        TextView questionView = (TextView) view.findViewById(ResourceIds.first_option);
        questionView.setText(ResultStrings.reportuser);
        questionView.setOnClickListener(view1 -> onSecondBlockSelected(optionDialog, view1));

        TextView yesView = (TextView) view.findViewById(ResourceIds.second_option);
        yesView.setText(ResultStrings.cancel);
        yesView.setOnClickListener(view1 -> onClearSelected(optionDialog, view1));
        optionDialog.setContentView(view);
        optionDialog.show();

    }

    @Override
    protected void onInfoDialogAction(IdLabelPair item) {

        // Routes the chosen info-dialog item by id: 2 blocks the user, 14 reports a comment and
        // 141 reports a user; any other id does nothing.
        if (item.getId() == 2) {
            viewModel.handleMessageAction(ChatAction.BLOCK_USER);
        } else if (item.getId() == 14) {
            viewModel.handleMessageAction(ChatAction.REPORT_COMMENT);
        } else if (item.getId() == 141) {
            viewModel.reportUser();
        }

    }

    private void showLoginPrompt() {
        showInfoDialog(DialogFactory.instance.createCheckedDialog());
    }

    /* **********************************************************************
     *
     *                          DIALOGS ACTIONS
     *
     * **********************************************************************
     */
    private void onReportSelected(BottomSheetDialog optionDialog, View view) {
        showInfoDialog(DialogFactory.instance.createSettingsDialog());
        optionDialog.dismiss();
    }

    private void onBlockSelected(BottomSheetDialog optionDialog, View view) {
        showInfoDialog(DialogFactory.instance.createDefaultDialog());
        optionDialog.dismiss();
    }

    private void onSecondBlockSelected(BottomSheetDialog optionDialog, View view) {
        showInfoDialog(DialogFactory.instance.createRetryDialog());
        optionDialog.dismiss();
    }

    private void onClearSelected(BottomSheetDialog optionDialog, View view) {
        optionDialog.dismiss();
        // Clears the selection posted by onCheckedInUserSelected, so a cancelled sheet leaves no
        // user selected.
        viewModel.getSelectedCheckedInUser().postValue(null);
    }

    private void scheduleRetry(Boolean chatPaused) {
        // onLoginRetry is posted on the chat view, 2000 ms later, only when the chat is not
        // paused.
        if (!chatPaused) {
            binding.chat.postDelayed(this::onLoginRetry, 2000);
        }
    }

    private void onLoginRetry() {
        // The delayed run can happen after the fragment has left its activity, so a null activity
        // skips the call.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            WelneLin.instance.showPauseChat(activity);
        }
    }


    /* **********************************************************************
     *
     *                          OBSERVERS
     *
     * **********************************************************************
     */
    private void observeAll(LifecycleOwner lifecycleOwner) {
        // Called once per view lifecycle from onViewLifecycleReady; the handlers below all assume
        // that binding and viewModel are set.
        observeErrors(lifecycleOwner);
        observePaused(lifecycleOwner);
        observeCountdowns(lifecycleOwner);
        observeStatus(lifecycleOwner);
        observeMessages(lifecycleOwner);
        observeLists(lifecycleOwner);
        observeWatchers(lifecycleOwner);
        observeState(lifecycleOwner);
        observeCountdownPair(lifecycleOwner);


        viewModel.getMessages().observe(lifecycleOwner, this::onMessagesChanged);
        viewModel.getLoginRequired().observe(lifecycleOwner, this::onLoggedInChanged);
        viewModel.getReplyTarget().observe(lifecycleOwner, this::onMessageReceived);
        viewModel.getRemovedMessages().observe(lifecycleOwner, this::onStatsUpdated);
        viewModel.getMessageUpdates().observe(lifecycleOwner, this::onMessageAdded);
        viewModel.getLikedMessageId().observe(lifecycleOwner, this::onAutoOpen);
    }

    private void observeStatus(LifecycleOwner lifecycleOwner) {
        viewModel.getVisibleRange().observe(lifecycleOwner, this::onTimerUpdate);
    }

    private void observeMessages(LifecycleOwner lifecycleOwner) {
        viewModel.getChatActivities().observe(lifecycleOwner, this::onActivitiesChanged);
    }

    private void observeWatchers(LifecycleOwner lifecycleOwner) {
        viewModel.getHasUnread().observe(lifecycleOwner, this::setAnnouncementVisible);
    }

    private void observeCountdowns(LifecycleOwner lifecycleOwner) {
        viewModel.getMessageSelected().observe(lifecycleOwner, this::onAnnouncementShown);
        viewModel.getBlockedUserId().observe(lifecycleOwner, this::onStatusUpdated);
    }

    private void observeErrors(LifecycleOwner lifecycleOwner) {
        viewModel.getBannedEvent().observe(lifecycleOwner, this::onSocketError);
    }


    private void observePaused(LifecycleOwner lifecycleOwner) {
        viewModel.getChatPaused().observe(lifecycleOwner, this::onPausedChanged);
    }

    private void observeState(LifecycleOwner lifecycleOwner) {
        viewModel.getPendingSlowdown().observe(lifecycleOwner, this::onStateChanged);
    }

    private void observeLists(LifecycleOwner lifecycleOwner) {
        viewModel.getCheckinsList().observe(lifecycleOwner, this::onUsersChanged);
        // Unlike the other observers, the count uses the fragment itself as owner and the result
        // uses getViewLifecycleOwner, not the passed owner.
        viewModel.getCheckinCount().observe(this, this::onHeaderChanged);
        viewModel.getCheckinResult().observe(getViewLifecycleOwner(), this::handleChatButton);

    }

    private void observeCountdownPair(LifecycleOwner lifecycleOwner) {
        viewModel.getCountdownState().observe(lifecycleOwner, this::onCountdownChanged);
    }


    /* **********************************************************************
     *
     *                          OBSERVERS CLIENTS
     *
     * **********************************************************************
     */


    private void onTabChanged(int tabIndex) {
        // Index 0 always scrolls to the bottom; index 1 does so only while the scrolling flag is
        // false. Example: index 1 with scrolling true leaves the position alone and sets
        // backHandled to false.
        if (tabIndex == 0) {
            binding.chat.scrollToBottom();
        }

        if ((tabIndex == 1) && (!viewModel.getScrolling())) {
            binding.chat.scrollToBottom();
        }

        backHandled = tabIndex == 0;
    }

    private void handleChatButton(SingleUseValue<Boolean> chatButtonEnabled) {
        // A null holder or a null getOnce result publishes nothing; otherwise the chat-button EPG
        // update is published.
        if (chatButtonEnabled != null && chatButtonEnabled.getOnce() != null) {
            viewModel.publishEpgUpdate(EPGShowType.SHOW_CHAT_BUTTON);
        }
    }

    private void onUsersChanged(List<CheckedInUser> checkedInUsers) {
        if (checkedInUsers != null) {
            binding.checkins.setCheckedInUsers(checkedInUsers, viewModel);
        }
    }

    private void onHeaderChanged(String title) {
        binding.statusText.setText(title);
    }

    /**
     * The pair's boolean and integer go to setSlowdown unchanged; a null pair skips the update.
     */
    private void onStateChanged(Pair<Boolean, Integer> isUserBlocked) {
        if (isUserBlocked != null) {
            binding.chat.setSlowdown(isUserBlocked.first, isUserBlocked.second);
        }
    }


    private void onActivitiesChanged(List<ChatActivity> activities) {
        if (activities != null) {
            binding.activities.setActivities(ChatItemFactory.instance.buildActivityItems(activities, viewModel));
        }
    }

    private void setAnnouncementVisible(Boolean visible) {
        ViewUtils.setVisible(visible, binding.logo);
    }

    private void onAnnouncementShown(Boolean isSelected) {
        // Resets the flag to false after opening the dialog, so the same true value does not
        // reopen it.
        if (isSelected) {
            showReportDialog();
            viewModel.getMessageSelected().postValue(false);
        }
    }

    private void onStatusUpdated(String announcement) {
        // Null or empty ids are ignored; otherwise the chat view removes the matching messages.
        if (!TextUtils.isEmpty(announcement)) {
            binding.chat.removeMessage(announcement);
        }
    }

    private void onCountdownChanged(Pair<Boolean, Integer> countdownState) {
        AppLog.error("CHAT => COUNTDOWN observing:" + countdownState);
        if (countdownState != null) {
            // The banner is visible when the flag is set or the count is positive, and the text is
            // chosen separately. Examples: (false, 3) shows the count format with 3; (true, null)
            // shows the fixed text, since the count falls to 0; (false, 0) hides the banner.
            boolean itemActive = countdownState.first ||
                    (countdownState.second != null && countdownState.second > 0);

            ViewUtils.setVisible(itemActive, binding.titleText);
            int count = countdownState.second != null ? countdownState.second : 0;
            if (count > 1) {
                binding.titleText.setText(getString(ResultStrings.totaldefaultcountdown, count));
            } else {
                binding.titleText.setText(getString(ResultStrings.totaleachtcountdown));
            }
        } else {
            ViewUtils.setVisible(false, binding.titleText);


        }
    }

    private void onMessagesChanged(List<MessageModel> messageModels) {
        binding.chat.setMessages(ChatItemFactory.instance.buildMessageItems(messageModels, viewModel));

    }

    /**
     * Each value is handled once: false prompts login only for a logged-out user, and true resumes
     * auto scroll. Both cases end by resetting the value to null, which the null check then
     * ignores.
     */
    private void onLoggedInChanged(Boolean isLoginRequired) {
        if (isLoginRequired != null) {
            if (!isLoginRequired) {
                if (!UserRepository.INSTANCE.isUserLoggedIn()) {
                    showLoginPrompt();
                }
            } else {
                binding.chat.resumeAutoScroll();
            }
            viewModel.setLoginRequired(null);
        }
    }

    /**
     * Returns null to satisfy the Kotlin Unit callback.
     */
    private Unit onLoginRequested() {
        showLoginPrompt();
        return null;
    }

    private Unit sendMessage(String messageText) {
        viewModel.sendMessage(messageText);
        return null;
    }

    private void onMessageReceived(MessageModel messageModel) {
        // Inserting a mention needs a logged-in user; otherwise the login prompt is shown instead.
        if (messageModel != null) {
            if (!UserRepository.INSTANCE.isUserLoggedIn()) {
                showLoginPrompt();
                return;
            }
            binding.chat.insertMention(messageModel);
        }
    }


    private void onStatsUpdated(Pair<ChatAction, MessageModel> item) {
        binding.chat.updateItem(item);
    }

    private void onMessageAdded(MessageModel message) {
        if (message != null) {
            // Compares the current user id with the message sender, so the chat view can treat the
            // user's own messages differently; getUserId must not return null here.
            boolean isUserMessage = UserRepository.INSTANCE.getUserId().equals(message.getUid());
            AppLog.debug("CHAT => message added - UI " + message.getText());
            binding.chat.addMessage(new MessageViewHolderFactory(message, viewModel), isUserMessage);
        }
    }

    private void onAutoOpen(String userId) {
        // Scrolls to the given id, then clicks the chat header, which switches to page 0 if
        // another page is shown.
        binding.chat.scrollToMessage(userId);
        binding.timeText.callOnClick();
    }


    private void onSocketError(SocketErrorCodes code) {
        // Shows a single-button dialog for any error code, then clears the value so the same error
        // is not shown again.
        if (code != null) {
            showInfoDialog(DialogFactory.instance.createSingleButtonDialog());
            viewModel.getBannedEvent().setValue(null);
        }
    }

    private void onPausedChanged(Boolean isChatPaused) {
        // When paused, hides root, closes the keyboard, returns to page 0 with its header
        // activated and publishes SHOW_EPG; when unpaused, shows root again. The retry is always
        // scheduled but acts only when unpaused.
        AppLog.error("CHAT IS PAUSED:" + isChatPaused);
        binding.chat.setChatPaused(isChatPaused);
        ViewUtils.setVisible(!isChatPaused, binding.root);
        if (isChatPaused) {
            ViewUtils.hideKeyboardFrom(binding.chat.findViewById(ResourceIds.message_input));
            binding.flipper.setDisplayedChild(0);
            setTabActivated(binding.timeText);
            viewModel.publishEpgUpdate(EPGShowType.SHOW_EPG);
        }
        scheduleRetry(isChatPaused);
    }

    private void exitFromBack() {
        // Cleared before the replayed back press, so that if it reaches hasCustomBackBehavior
        // again it falls through instead of being deferred once more.
        backHandled = false;
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private Unit onManagerReady(LinearLayoutManager linearLayoutManager) {
        viewModel.updateVisibleRange(linearLayoutManager);
        return null;
    }

    private void onTimerUpdate(Pair<Integer, Integer> visibleItems) {
        binding.chat.updateRange(visibleItems);
    }

    @Override
    protected void onViewLifecycleReady(@NonNull LifecycleOwner lifecycleOwner) {
        // Observers are attached here with the view lifecycle owner so they stop together with the
        // view.
        super.onViewLifecycleReady(lifecycleOwner);
        observeAll(lifecycleOwner);
    }


    @Override
    protected void onContentReady() {
        super.onContentReady();
        // Loads the background resource chosen by the user repository into the fragment's root
        // view.
        ImageLoader.loadBackgroundResource(getView(), ServiceLocatorKt.getUserRepository().getBackgroundResource());
    }

    /* **********************************************************************
     *
     *                          LISTENER & CALLBACKS
     *
     * **********************************************************************
     */


    private SizeSet listener = new SizeStyle();


    @Override
    public boolean hasCustomBackBehavior() {
        // While flagged, hides the keyboard, replays the back press 300 ms later and reports it as
        // handled; otherwise hides the flipper and lets the base class decide.
        if (backHandled) {
            ViewUtils.hideKeyboardFrom(binding.chat.findViewById(ResourceIds.message_input));
            binding.getRoot().postDelayed(this::exitFromBack, 300);
            return true;
        }
        binding.flipper.setVisibility(View.GONE);
        return super.hasCustomBackBehavior();
    }
}
