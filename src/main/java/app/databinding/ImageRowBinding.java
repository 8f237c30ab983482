/*
 * Gives typed access to the eleven views of a start-page social row. They are the outer container
 * and row layout, an image with a badge frame and badge image, the avatar, author name, update
 * time and text, and a content image with a play button. A subclass passes the views in through
 * the constructor, and they stay in final fields. inflate forwards to inflateWithComponent with
 * the default binding component, which inflates the layout through inflateInternal and casts the
 * result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

/**
 * Holds the views of the rv_item_start_social layout, shared by the social, image and plain rows.
 */
public abstract class ImageRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout badgeView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final AppCompatTextView authorName;

  @NonNull
  public final AppCompatTextView updatedAt;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final ImageView ivStartSocialContentImage;

  @NonNull
  public final ImageView ivStartSocialContentPlayButton;

  /**
   * The eleven positional parameters repeat types: five ImageView, two LinearLayout and three
   * AppCompatTextView. A subclass that swaps two arguments of the same type still compiles but
   * wires fields to the wrong views, so callers must pass them in exactly this order.
   */
  protected ImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container,
      LinearLayout rowLayout,
      ImageView imageView,
      FrameLayout badgeView,
      ImageView badgeImage,
      ImageView avatar,
      AppCompatTextView authorName,
      AppCompatTextView updatedAt,
      AppCompatTextView text,
      ImageView ivStartSocialContentImage,
      ImageView ivStartSocialContentPlayButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.rowLayout = rowLayout;
    this.imageView = imageView;
    this.badgeView = badgeView;
    this.badgeImage = badgeImage;
    this.avatar = avatar;
    this.authorName = authorName;
    this.updatedAt = updatedAt;
    this.text = text;
    this.ivStartSocialContentImage = ivStartSocialContentImage;
    this.ivStartSocialContentPlayButton = ivStartSocialContentPlayButton;
  }

  @NonNull
  public static ImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_start_social and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static ImageRowBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ImageRowBinding) inflateInternal(inflater, LayoutIds.rv_item_start_social, root, attachToRoot,
        component);
  }
}
