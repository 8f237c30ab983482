/*
 * Abstract data binding base for the avatar layout. The concrete binding passes the four views to
 * the constructor, and the static inflaters use the layout id Layouts.avatarView.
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
import rtl2.whitelabel.view.component.CirclePercentView;

import app.resources.Layouts;

/**
 * Holds the views of the view_avatar layout: image, shade, name and the percent circle.
 */
public abstract class AvatarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final View vBlueShade;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Percent circle view, assigned once in the constructor.
   */
  @NonNull
  public final CirclePercentView cpvPercent;

  /**
   * The order of the view arguments must match the concrete binding's call; all four are stored
   * unchanged.
   */
  protected AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar,
      View vBlueShade,
      AppCompatTextView tvName,
      CirclePercentView cpvPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.vBlueShade = vBlueShade;
    this.tvName = tvName;
    this.cpvPercent = cpvPercent;
  }

  @NonNull
  public static AvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component from DataBindingUtil.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates view_avatar and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static AvatarBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast requires the inflated layout's binding to extend this class.
    return (AvatarBinding) inflateInternal(inflater, Layouts.avatarView, root, attachToRoot,
        component);
  }
}
