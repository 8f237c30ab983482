/*
 * Declares final fields for the chat view's message list, input row, banner and pause label; the
 * protected constructor fills them once from a subclass that resolves the views. There is no
 * inflate method here, so instances come only from a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import rtl2.whitelabel.view.component.ThemedImageView;

/**
 * Chat: message list, input with send button, banner and the pause label.
 */
public abstract class ChatViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView chatRecycler;

  @NonNull
  public final AppCompatEditText chatInput;

  @NonNull
  public final ThemedImageView sendButton;

  @NonNull
  public final FrameLayout chatBanner;

  @NonNull
  public final AppCompatTextView chatPauseLabel;

  /**
   * The subclass casts its slot to ConstraintLayout, so the layout view with this id must be one.
   */
  @NonNull
  public final ConstraintLayout chatInputConstraint;

  protected ChatViewBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView chatRecycler, AppCompatEditText chatInput, ThemedImageView sendButton, FrameLayout chatBanner, AppCompatTextView chatPauseLabel, ConstraintLayout chatInputConstraint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatRecycler = chatRecycler;
    this.chatInput = chatInput;
    this.sendButton = sendButton;
    this.chatBanner = chatBanner;
    this.chatPauseLabel = chatPauseLabel;
    this.chatInputConstraint = chatInputConstraint;
  }
}
