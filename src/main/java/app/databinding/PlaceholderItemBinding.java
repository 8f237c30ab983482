/*
 * Wraps the rv_item_placeholder layout in a data binding that exposes only its root. inflate uses
 * the default component, and inflateWithComponent takes one chosen by the caller; both end in the
 * library's inflateInternal.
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

/**
 * Holds the rv_item_placeholder layout, which exposes no views.
 */
public abstract class PlaceholderItemBinding extends ViewDataBinding {
  /**
   * Takes no views, so a concrete subclass passes only the component, the root and the
   * observed-field count.
   */
  protected PlaceholderItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PlaceholderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_placeholder and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static PlaceholderItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast fails with ClassCastException unless the binding registered for rv_item_placeholder
    // extends this class.
    return (PlaceholderItemBinding) inflateInternal(inflater, LayoutIds.rv_item_placeholder, root, attachToRoot,
        component);
  }
}
