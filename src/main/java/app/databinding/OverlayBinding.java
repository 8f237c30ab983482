/*
 * Gives typed access to a background view, an image and a title text inside an inflated
 * data-binding layout. Callers use inflate, which passes the default binding component to
 * inflateWithComponent. That method has the library inflate the layout with id ResIdsG.overlay and
 * build the binding registered for it. The class is abstract, so a concrete subclass supplies the
 * three views through the protected constructor.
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

import app.resources.ResIdsG;

/**
 * Holds the views of the view_navigation_bar_item layout: freshness background, icon and title.
 */
public abstract class OverlayBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView title;

  protected OverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background,
      ImageView image,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component was set on DataBindingUtil, which may be null, so callers
    // without a component of their own need not pass one.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates view_navigation_bar_item and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static OverlayBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding the library registers for ResIdsG.overlay; the cast
    // throws ClassCastException if that binding is not an OverlayBinding.
    return (OverlayBinding) inflateInternal(inflater, ResIdsG.overlay, root, attachToRoot,
        component);
  }
}
