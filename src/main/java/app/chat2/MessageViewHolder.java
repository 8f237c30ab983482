/*
 * Renders one chat message into a MessageItemBinding and forwards taps on its like, share and
 * report buttons to a ChatCallbacks listener. bindModel derives a MessageViewState from the
 * message, which picks VIP or regular colors, then binds name, avatar, text, time, content width
 * and the action row in turn. Click lambdas capture the message bound at that moment, and the like
 * handler changes that model's liked flag and count in place before redrawing. update handles
 * partial refreshes: a Boolean payload re-renders the relative time from the stored data, and a
 * MessageModel payload redraws likes and the report color.
 */
package app.chat2;

import app.adapter.ItemViewHolder;
import app.chat.ChatCallbacks;
import app.databinding.MessageItemBinding;
import app.resources.StringIds;
import app.theme2.ViewTints;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rtl2.whitelabel.core.sockets.models.MessageModel;
import rtl2.whitelabel.core.user.UserRepository;
import rtl2.whitelabel.utils.DateUtils2;
import rtl2.whitelabel.utils.DimensionUtils;
import rtl2.whitelabel.utils.GlideHelper;
import rtl2.whitelabel.utils.MentionSpanUtils;
import rtl2.whitelabel.utils.ViewUtils;

class MessageViewHolder extends ItemViewHolder {

    /**
     * May be null; each click handler checks it first and then does nothing.
     */
    private final ChatCallbacks listener;

    MessageViewHolder(MessageItemBinding binding, ChatCallbacks listener) {
        super(binding);
        this.listener = listener;
    }

    private void bindLikeListener(MessageModel messageModel) {
        ((MessageItemBinding) binding).likeButton.setOnClickListener(v -> onLikeClicked(messageModel, v));
    }

    private void bindReportButton(MessageModel messageModel) {
        // The report button is hidden for the current user's own messages, matched by comparing
        // the user id with the message uid.
        if (UserRepository.INSTANCE.getUserId().equals(messageModel.getUid())) {
            ((MessageItemBinding) binding).reportButton.setVisibility(View.GONE);
        } else {
            ((MessageItemBinding) binding).reportButton.setVisibility(View.VISIBLE);

            ((MessageItemBinding) binding).reportButton.setOnClickListener(null);

            // The listener was cleared just above so a recycled view does not keep the handler of
            // a previously bound message; a reported message gets none, so its button stays inert
            // while its color switches to accent.
            if (!messageModel.isReported()) {
                ((MessageItemBinding) binding).reportButton.setOnClickListener(v -> onReportClicked(messageModel, v));
            }

            applyReportedColor(((MessageItemBinding) binding).reportButton, messageModel.isReported());
        }
    }

    private void applyReportedColor(TextView textView, boolean reported) {
        int colorRes = reported ? StringIds.accent : StringIds.inactive;
        textView.setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
    }

    private void onLikeClicked(MessageModel messageModel, View ignored) {
        if (listener != null) {
            // The new state is the inverse of the current flag, and the listener is told about it
            // even when no user is logged in.
            boolean liked = !messageModel.isLiked();

            listener.onStatusChanged(messageModel.getId(), liked);

            // The local model and view change only for a logged-in user. Example: liked false with
            // 4 likes becomes liked true with 5, and a second tap returns to false with 4.
            if (UserRepository.INSTANCE.isUserLoggedIn()) {
                int increment = !liked ? -1 : 1;
                messageModel.setLiked(liked);
                messageModel.setLikes(messageModel.getLikes() + increment);
                bindLikes(messageModel);
            }
        }
    }

    private void onReportClicked(MessageModel messageModel, View ignored) {
        if (listener != null && !messageModel.isReported()) {
            listener.onMessageSent(messageModel);
        }
    }

    private void onShareClicked(MessageModel messageModel, View ignored) {
        if (listener != null) {
            listener.onMessageUpdated(messageModel);
        }
    }

    private void bindUserName(MessageModel messageModel, MessageViewState messageViewState) {
        ((MessageItemBinding) binding).userName.setTextColor(messageViewState.getNameColor());
        ((MessageItemBinding) binding).userName.setText(messageModel.getUserName());
    }

    private void bindAvatar(MessageModel messageModel, MessageViewState messageViewState) {
        String avatarUrl = messageModel != null ? messageModel.getAvatar() : null;

        int avatarColor = messageViewState.getAvatarColor();

        // Only a non-empty URL containing "http" is passed on; anything else, including a null
        // model, passes null together with the avatar color.
        if (!TextUtils.isEmpty(avatarUrl) && avatarUrl.contains("http")) {
            ((MessageItemBinding) binding).avatarImage.setAvatar(avatarUrl, avatarColor);
        } else {
            ((MessageItemBinding) binding).avatarImage.setAvatar(null, avatarColor);
        }

        ViewTints.applyBackgroundTint(((MessageItemBinding) binding).avatarBackground, avatarColor);
        ViewTints.applyImageTint(((MessageItemBinding) binding).avatarOverlay, avatarColor);
    }

    private void bindActions(MessageModel messageModel) {
        bindLikes(messageModel);
        bindLikeListener(messageModel);
        ((MessageItemBinding) binding).shareButton.setOnClickListener(v -> onShareClicked(messageModel, v));
        bindReportButton(messageModel);
    }

    private void bindLikes(MessageModel messageModel) {
        // The count badge appears only when the model allows it, but the like button color is set
        // either way: accent when liked, inactive otherwise.
        boolean visible = messageModel.showLikes();

        ViewUtils.setVisibility(visible ? View.VISIBLE : View.GONE, ((MessageItemBinding) binding).likesCount);

        if (visible) {
            ((MessageItemBinding) binding).likesCount.setText(String.format(Locale.getDefault(), "%d", messageModel.getLikes()));
            ((MessageItemBinding) binding).likesCount.setTextColor(ContextCompat.getColor(itemView.getContext(), StringIds.onAccent));
            ((MessageItemBinding) binding).likesCount.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), StringIds.accent));
        }

        if (messageModel.isLiked()) {
            ((MessageItemBinding) binding).likeButton.setTextColor(ContextCompat.getColor(itemView.getContext(), StringIds.accent));
        } else {
            ((MessageItemBinding) binding).likeButton.setTextColor(ContextCompat.getColor(itemView.getContext(), StringIds.inactive));
        }
    }

    private void bindText(MessageModel messageModel, MessageViewState messageViewState) {
        String text = messageModel.getText();

        ((MessageItemBinding) binding).messageText.setTextColor(messageViewState.getTextColor());

        // Null or empty text hides the text view; otherwise mentions are styled using the
        // referring flag and the state's highlight color.
        if (!TextUtils.isEmpty(text)) {
            ViewUtils.setVisibility(View.VISIBLE, ((MessageItemBinding) binding).messageText);

            ((MessageItemBinding) binding).messageText.setText(
                    MentionSpanUtils.createMentionSpan(
                            text,
                            messageModel.isReferring(),
                            messageViewState.getHighlightColor()
                    )
            );
        } else {
            ViewUtils.setVisibility(View.GONE, ((MessageItemBinding) binding).messageText);
        }
    }

    private void bindTime(MessageModel messageModel, MessageViewState messageViewState) {
        ((MessageItemBinding) binding).timeText.setTextColor(messageViewState.getTimeColor());
        ((MessageItemBinding) binding).timeText.setText(DateUtils2.timeAgo(messageModel.getTimeInTimeUnit(TimeUnit.MILLISECONDS)));
    }

    private void adjustWidth() {
        // The width is the screen width in pixels less 36, 20 and 10 dp converted by dpToPx; if
        // that gives 3 pixels per dp, a 1080-pixel screen yields 1080 - 108 - 60 - 30 = 882.
        int minWidthPixels = itemView.getResources().getDisplayMetrics().widthPixels - DimensionUtils.dpToPx(36) - DimensionUtils.dpToPx(20) - DimensionUtils.dpToPx(10);
        ((MessageItemBinding) binding).contentContainer.getLayoutParams().width = minWidthPixels;
    }

    @Override
    public void bindData(Object data) {
        // Throws ClassCastException if anything other than a MessageModel is passed in.
        MessageModel messageModel = (MessageModel) data;
        bindModel(messageModel);
    }

    public void bindModel(MessageModel messageModel) {
        // One state object per bind, so every part uses the same VIP decision.
        MessageViewState state = new MessageViewState(messageModel);

        bindUserName(messageModel, state);
        bindAvatar(messageModel, state);
        bindText(messageModel, state);
        bindTime(messageModel, state);
        adjustWidth();
        bindActions(messageModel);
    }

    public void clearImage() {
        // Cancels any pending or displayed avatar load for this holder's image view through Glide.
        GlideHelper.forContext(getContext()).clear(((MessageItemBinding) binding).avatarImage);
    }

    public void refreshLikes(MessageModel messageModel) {
        bindLikes(messageModel);
    }

    @Override
    protected void update(Object payload) {
        // The Boolean's value is ignored; it only triggers a fresh relative time from getData(),
        // which must hold a MessageModel.
        if (payload instanceof Boolean) {
            bindTime((MessageModel) getData(), new MessageViewState((MessageModel) getData()));

        } else if (payload instanceof MessageModel) {
            MessageModel model = (MessageModel) payload;

            // The payload model, not the stored data, drives this redraw; the report click
            // listener is left as it was.
            refreshLikes(model);

            applyReportedColor(((MessageItemBinding) binding).reportButton, model.isReported());
        }
    }
}
