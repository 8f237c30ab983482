/*
 * Abstract data binding over an existing view tree of the image_text layout, exposing its image,
 * container and title views. Unlike the inflating bindings, it binds a view the caller already
 * holds. fromView uses the default component, and fromViewWithComponent passes a given one to the
 * library's bind, casting the result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class ImageTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView title;

  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ConstraintLayout container, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.title = title;
  }

  @NonNull
  public static ImageTextBinding fromView(@NonNull View view) {
    return fromViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageTextBinding fromViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // bind attaches the binding registered for LayoutIds.image_text to the given view.
    return (ImageTextBinding) bind(component, view, LayoutIds.image_text);
  }
}
