/*
 * Binding base for one chat message row that keeps eleven views as final fields. They are the
 * avatar image with its background and overlay, the name, message and time texts, the like count,
 * the like, report and share controls, and the content container. A subclass constructor passes
 * all of them in one fixed order, and no inflate method is offered here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import rtl2.whitelabel.view.component.ProfileImageView;

/**
 * One chat message: avatar, name, text, time, likes and the like, report and share actions.
 */
public abstract class MessageItemBinding extends ViewDataBinding {
  /**
   * Typed as a text view, as reportButton is, while shareButton is an image view.
   */
  @NonNull
  public final AppCompatTextView likeButton;

  @NonNull
  public final AppCompatTextView reportButton;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final ProfileImageView avatarImage;

  @NonNull
  public final View avatarBackground;

  @NonNull
  public final ImageView avatarOverlay;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final AppCompatTextView likesCount;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final LinearLayout contentContainer;

  protected MessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView likeButton, AppCompatTextView reportButton, AppCompatTextView userName, ProfileImageView avatarImage, View avatarBackground, ImageView avatarOverlay, ImageView shareButton, AppCompatTextView likesCount, AppCompatTextView messageText, AppCompatTextView timeText, LinearLayout contentContainer) {
    // The superclass gets only the component, root and field count; the views live only in these
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.likeButton = likeButton;
    this.reportButton = reportButton;
    this.userName = userName;
    this.avatarImage = avatarImage;
    this.avatarBackground = avatarBackground;
    this.avatarOverlay = avatarOverlay;
    this.shareButton = shareButton;
    this.likesCount = likesCount;
    this.messageText = messageText;
    this.timeText = timeText;
    this.contentContainer = contentContainer;
  }
}
