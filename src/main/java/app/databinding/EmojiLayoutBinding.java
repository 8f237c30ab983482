/*
 * View binding for a LinearLayout holding four emoji children, each wrapped by its own
 * ViewEmojiItemBinding. inflate builds the view tree and, if asked, adds it to the parent. bind
 * then looks up the four children by id in fixed order and builds the nested bindings before
 * calling the private constructor. Nothing changes after construction, and getRoot returns the
 * LinearLayout passed to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rtl2.whitelabel.R;

/**
 * The four reactions of an emoji container.
 */
public final class EmojiLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewEmojiItemBinding firstEmoji;

  @NonNull
  public final ViewEmojiItemBinding secondEmoji;

  @NonNull
  public final ViewEmojiItemBinding thirdEmoji;

  @NonNull
  public final ViewEmojiItemBinding fourthEmoji;

  private EmojiLayoutBinding(@NonNull LinearLayout rootView, @NonNull ViewEmojiItemBinding firstEmoji, @NonNull ViewEmojiItemBinding secondEmoji, @NonNull ViewEmojiItemBinding thirdEmoji, @NonNull ViewEmojiItemBinding fourthEmoji) {
    this.rootView = rootView;
    this.firstEmoji = firstEmoji;
    this.secondEmoji = secondEmoji;
    this.thirdEmoji = thirdEmoji;
    this.fourthEmoji = fourthEmoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the call returns the new root and not parent.
    View root = inflater.inflate(R.layout.view_emoji_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiLayoutBinding bind(@NonNull View rootView) {
    // Lookups run first to fourth and stop at the first missing id, so the exception names only
    // that one. id is reassigned before each lookup so the message uses the id that failed.
    int id;
    id = R.id.firstEmoji;
    View firstEmojiView = ViewBindings.findChildViewById(rootView, id);
    if (firstEmojiView == null) {
      // getResourceName turns the numeric id into its package:type/name text for the message, and
      // it throws Resources.NotFoundException if the id is unknown.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    ViewEmojiItemBinding firstEmoji = ViewEmojiItemBinding.bind(firstEmojiView);
    id = R.id.secondEmoji;
    View secondEmojiView = ViewBindings.findChildViewById(rootView, id);
    if (secondEmojiView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    ViewEmojiItemBinding secondEmoji = ViewEmojiItemBinding.bind(secondEmojiView);
    id = R.id.thirdEmoji;
    View thirdEmojiView = ViewBindings.findChildViewById(rootView, id);
    if (thirdEmojiView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    ViewEmojiItemBinding thirdEmoji = ViewEmojiItemBinding.bind(thirdEmojiView);
    id = R.id.fourthEmoji;
    View fourthEmojiView = ViewBindings.findChildViewById(rootView, id);
    if (fourthEmojiView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    ViewEmojiItemBinding fourthEmoji = ViewEmojiItemBinding.bind(fourthEmojiView);
    // The cast throws ClassCastException if the view passed to bind is not a LinearLayout, and
    // only after all four lookups have succeeded.
    return new EmojiLayoutBinding((LinearLayout) rootView, firstEmoji, secondEmoji, thirdEmoji, fourthEmoji);
  }
}
