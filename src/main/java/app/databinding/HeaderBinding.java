/*
 * Gives typed access to the views of a custom header: left and right burger icons, back button,
 * logo, title text, sponsor image, right button and a profile image button. A subclass constructor
 * passes the views in, and they stay in final fields for the life of the binding. inflate forwards
 * to inflateWithComponent with the default binding component, which inflates the header layout
 * through inflateInternal and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import rtl2.whitelabel.view.component.ProfileImageView;

import app.resources.LayoutIds;

/**
 * Holds the views of the view_custom_header layout: profile button, burgers, back button, logo, title and sponsor image.
 */
public abstract class HeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftBurger;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ImageView sponsorImage;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final ProfileImageView ssoButton;

  @NonNull
  public final ImageView rightBurger;

  /**
   * Six of the eight parameters are ImageView, so passing them out of order still compiles but
   * swaps views, for example leaving leftBurger holding the right burger; callers must keep this
   * exact order.
   */
  protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftBurger,
      ImageView backButton,
      ImageView logo,
      AppCompatTextView titleText,
      ImageView sponsorImage,
      ImageView rightButton,
      ProfileImageView ssoButton,
      ImageView rightBurger) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftBurger = leftBurger;
    this.backButton = backButton;
    this.logo = logo;
    this.titleText = titleText;
    this.sponsorImage = sponsorImage;
    this.rightButton = rightButton;
    this.ssoButton = ssoButton;
    this.rightBurger = rightBurger;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates view_custom_header and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static HeaderBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HeaderBinding) inflateInternal(inflater, LayoutIds.header, root, attachToRoot,
        component);
  }
}
