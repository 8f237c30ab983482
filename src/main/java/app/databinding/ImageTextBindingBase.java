/*
 * Binding base for a person teaser row. It exposes its image, two texts and divider under these
 * field names and also hands the same four views up to PersonItemBinding, so code typed to either
 * class reaches one set of views. inflate resolves the default component and delegates to
 * inflateWithComponent, which inflates the layout through the data binding library and casts the
 * returned binding.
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

import app.resources.LayoutIds;

/**
 * Holds the views of the rv_item_teaser_person layout: image, name texts and the dropped-out divider,
 * as the person teaser names them; PersonItemBinding holds the same views as the person list names them.
 */
public abstract class ImageTextBindingBase extends PersonItemBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View divider;

  protected ImageTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView,
      AppCompatTextView subtitleText,
      AppCompatTextView titleText,
      View divider) {
    // The superclass receives the views first, in this order. The fields below then point at the
    // same instances, so a change made through either name reaches the same view.
    super(_bindingComponent, _root, _localFieldCount, imageView, subtitleText, titleText, divider);
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @NonNull
  public static ImageTextBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null when none was set.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_teaser_person and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static ImageTextBindingBase inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ImageTextBindingBase) inflateInternal(inflater, LayoutIds.rv_item_teaser_person, root, attachToRoot,
        component);
  }
}
