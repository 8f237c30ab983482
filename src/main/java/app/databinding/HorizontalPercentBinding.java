/*
 * Abstract holder for a layout with a single HorizontalPercentView, exposed as percentView. The
 * two inflate methods inflate the layout LayoutIds.horizontalPercent and return the binding the
 * data binding library creates for it. The shorter method fills in the library's default binding
 * component, which may be null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import rtl2.whitelabel.view.component.HorizontalPercentView;

public abstract class HorizontalPercentBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalPercentView percentView;

  protected HorizontalPercentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalPercentView percentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.percentView = percentView;
  }

  @NonNull
  public static HorizontalPercentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HorizontalPercentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result of inflateInternal is cast to this type without a check, so the layout has to map
    // to a subclass of it.
    return ViewDataBinding.<HorizontalPercentBinding>inflateInternal(inflater, LayoutIds.horizontalPercent, root, attachToRoot, component);
  }
}
