/*
 * Binding base for a start-page clip row. It keeps the container, image, title, duration, clip
 * text and expand icon as final fields that a subclass constructor fills. inflate resolves the
 * default component and calls inflateWithComponent, which inflates the clip layout through the
 * data binding library and casts the returned binding to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import rtl2.whitelabel.view.component.ThemedTextView;

import app.resources.LayoutIds;

/**
 * Holds the views of the rv_item_start_clip layout: container, image, title, duration and expandable text.
 */
public abstract class ItemStartClipBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout startClipContainer;

  @NonNull
  public final ImageView ivStartClipImage;

  @NonNull
  public final AppCompatTextView tvStartClipTitle;

  @NonNull
  public final AppCompatTextView tvStartClipDuration;

  /**
   * Typed as ThemedTextView, unlike the other text fields of this row.
   */
  @NonNull
  public final ThemedTextView tvStartClipText;

  @NonNull
  public final ImageView ivStartClipTextExpand;

  protected ItemStartClipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout startClipContainer,
      ImageView ivStartClipImage,
      AppCompatTextView tvStartClipTitle,
      AppCompatTextView tvStartClipDuration,
      ThemedTextView tvStartClipText,
      ImageView ivStartClipTextExpand) {
    // The superclass sees only the component, root and field count; the six views are kept only
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.startClipContainer = startClipContainer;
    this.ivStartClipImage = ivStartClipImage;
    this.tvStartClipTitle = tvStartClipTitle;
    this.tvStartClipDuration = tvStartClipDuration;
    this.tvStartClipText = tvStartClipText;
    this.ivStartClipTextExpand = ivStartClipTextExpand;
  }

  @NonNull
  public static ItemStartClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut for inflateWithComponent with the process-wide default component.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_start_clip and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static ItemStartClipBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemStartClipBinding) inflateInternal(inflater, LayoutIds.rv_item_start_clip, root, attachToRoot,
        component);
  }
}
