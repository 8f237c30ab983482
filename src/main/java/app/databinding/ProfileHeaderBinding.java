/*
 * Gives typed access to an avatar, three text views and a badge image of the rv_item_activities
 * layout. inflate forwards to inflateWithComponent with the default component, and inflateInternal
 * inflates the layout and builds the binding registered for it. The concrete subclass
 * ProfileBindingImpl in this package maps the five ids and passes the views to the protected
 * constructor.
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
 * Holds the views of the rv_item_activities layout: avatar, name, time, message and badge.
 */
public abstract class ProfileHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ProfileImageView ivActivitiesAvatar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final ImageView badgeImage;

  protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileImageView ivActivitiesAvatar,
      AppCompatTextView nameText,
      AppCompatTextView timeText,
      AppCompatTextView messageText,
      ImageView badgeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActivitiesAvatar = ivActivitiesAvatar;
    this.nameText = nameText;
    this.timeText = timeText;
    this.messageText = messageText;
    this.badgeImage = badgeImage;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_activities and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static ProfileHeaderBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if the binding registered for rv_item_activities does not extend
    // this class.
    return (ProfileHeaderBinding) inflateInternal(inflater, LayoutIds.rv_item_activities, root, attachToRoot,
        component);
  }
}
