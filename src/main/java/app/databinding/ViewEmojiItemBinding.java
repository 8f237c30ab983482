/*
 * Gives typed access to one reaction entry: an emoji image and a count text inside a
 * ConstraintLayout root. inflate creates the entry, optionally adds it to parent, and hands it to
 * bind. bind looks up the image first and then the count, throwing on the first one missing, so a
 * returned binding always holds both views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rtl2.whitelabel.R;

/**
 * One reaction of the emoji container: its emoji image and its count.
 */
public final class ViewEmojiItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emojiImage;

  @NonNull
  public final AppCompatTextView emojiValue;

  private ViewEmojiItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emojiImage, @NonNull AppCompatTextView emojiValue) {
    this.rootView = rootView;
    this.emojiImage = emojiImage;
    this.emojiValue = emojiValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmojiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the call returns the new root and not parent.
    View root = inflater.inflate(R.layout.view_emoji_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmojiItemBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.emojiImage;
    // A null result here stops the bind before the count is looked up, so the message names the
    // image id.
    ImageView emojiImage = ViewBindings.findChildViewById(rootView, id);
    if (emojiImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.emojiValue;
    AppCompatTextView emojiValue = ViewBindings.findChildViewById(rootView, id);
    // Reaching this check means the image was found, so the message can only name the count id.
    if (emojiValue == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
    return new ViewEmojiItemBinding((ConstraintLayout) rootView, emojiImage, emojiValue);
  }
}
