/*
 * Abstract holder for a card layout's six views: an avatar image, an icon image, the card itself,
 * a title text, a subtitle text and a nested ConstraintTextBinding for an included block.
 * Subclasses find the views and pass them to the constructor, which sets up the base binding and
 * then stores them in final fields. The two inflate methods inflate the layout named by
 * LayoutIds.cardItem and return the binding the data binding library creates for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class CardItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintTextBinding includedBinding;

  @NonNull
  public final AppCompatTextView subtitleText;

  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, ImageView iconImage, CardView cardView, AppCompatTextView titleText,
      ConstraintTextBinding includedBinding, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.titleText = titleText;
    this.includedBinding = includedBinding;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component, which may be null, and delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardItemBinding>inflateInternal(inflater, LayoutIds.cardItem, root, attachToRoot, component);
  }
}
