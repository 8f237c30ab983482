/*
 * Gives typed access to the single image view of a gallery item layout. Callers use inflate, which
 * passes the default binding component to inflateWithComponent. That method inflates the layout
 * through inflateInternal and casts the binding it gets back to this type; the concrete subclass
 * passes the image view in through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResIdsG;

/**
 * Holds the image of the rv_item_news_gallery layout.
 */
public abstract class GalleryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  protected GalleryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers that need a different one call
    // inflateWithComponent directly.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_news_gallery and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static GalleryItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (GalleryItemBinding) inflateInternal(inflater, ResIdsG.detailsGallery, root, attachToRoot,
        component);
  }
}
