/*
 * Gives typed access to the single image view of a tutorial image page. ImageOnlyBindingImpl
 * passes the view found by mapBindings into the constructor, which stores it in a final field.
 * inflate forwards to inflateWithComponent with the default binding component, which inflates the
 * layout through inflateInternal and casts the result to this type.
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

import app.resources.LayoutIds;

/**
 * Holds the image of the rv_item_tutorial_image_page layout.
 */
public abstract class ImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; pass a different one through inflateWithComponent.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_tutorial_image_page and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static ImageBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ImageBinding) inflateInternal(inflater, LayoutIds.rv_item_tutorial_image_page, root, attachToRoot,
        component);
  }
}
