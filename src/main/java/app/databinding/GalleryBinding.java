/*
 * Declares the typed views of rv_item_swipe_gallery, including the binding of the included swipe
 * gallery layout, which a subclass fills through the constructor. inflate picks the default
 * binding component and defers to inflateWithComponent. That method has
 * ViewDataBinding.inflateInternal inflate the layout and build the binding, then casts the result
 * to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

/**
 * Holds the views of the rv_item_swipe_gallery layout: the included swipe gallery, caption and counter.
 */
public abstract class GalleryBinding extends ViewDataBinding {
  @NonNull
  public final ViewSwipeGalleryBinding swipeGalleryView;

  @NonNull
  public final AppCompatTextView swipeGalleryDetailsTv;

  @NonNull
  public final AppCompatTextView swipeGalleryCountTv;

  protected GalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewSwipeGalleryBinding swipeGalleryView,
      AppCompatTextView swipeGalleryDetailsTv,
      AppCompatTextView swipeGalleryCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    // swipeGalleryView is a nested binding rather than a view; the gallery's views are reached
    // through it.
    this.swipeGalleryView = swipeGalleryView;
    this.swipeGalleryDetailsTv = swipeGalleryDetailsTv;
    this.swipeGalleryCountTv = swipeGalleryCountTv;
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one set globally through DataBindingUtil and may be null.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_swipe_gallery and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static GalleryBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if the binding built for this layout is not a subclass of this
    // type.
    return (GalleryBinding) inflateInternal(inflater, LayoutIds.rv_item_swipe_gallery, root, attachToRoot,
        component);
  }
}
