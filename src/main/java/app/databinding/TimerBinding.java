/*
 * Declares the preview image, text and timer views of rv_item_top_flop_preview_image and the
 * static way to create a binding for it. A subclass resolves the three views and passes them to
 * the protected constructor. inflate uses the default component. inflateWithComponent inflates
 * through inflateInternal and casts the result.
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
import rtl2.whitelabel.view.component.TimerView;

import app.resources.LayoutIds;

/**
 * Holds the views of the rv_item_top_flop_preview_image layout: preview image, text and countdown timer.
 */
public abstract class TimerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final TimerView timer;

  protected TimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView previewImage,
      AppCompatTextView text,
      TimerView timer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewImage = previewImage;
    this.text = text;
    this.timer = timer;
  }

  @NonNull
  public static TimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set on DataBindingUtil.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_top_flop_preview_image and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static TimerBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the binding created for rv_item_top_flop_preview_image is a TimerBinding.
    return (TimerBinding) inflateInternal(inflater, LayoutIds.rv_item_top_flop_preview_image, root, attachToRoot,
        component);
  }
}
