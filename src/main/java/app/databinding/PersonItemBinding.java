/*
 * Keeps an image, two text views and a droppedOut view as public final fields of a data-binding
 * layout. It has no inflate methods, so instances come only from a concrete subclass that passes
 * the four views in through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * The person list's view of the rv_item_teaser_person layout: image, name, real name and the
 * dropped-out marker. ImageTextBindingBase extends it, so the mapper's binding for that layout
 * serves both.
 */
public abstract class PersonItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView realName;

  /**
   * Typed as plain View, so any kind of view with this id fits.
   */
  @NonNull
  public final View droppedOut;

  protected PersonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, AppCompatTextView name, AppCompatTextView realName, View droppedOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.name = name;
    this.realName = realName;
    this.droppedOut = droppedOut;
  }
}
