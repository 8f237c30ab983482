/*
 * Provides the binding type for fragment_blank, which exposes no views beyond the root held by the
 * base class. Its inflate method builds the binding through the data binding runtime with the
 * default component.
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
 * The empty screen behind the consent message; only the root is kept.
 */
public abstract class ConsentBinding extends ViewDataBinding {
  /**
   * Passes all three arguments straight to ViewDataBinding; this class sets no fields of its own.
   */
  protected ConsentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The cast holds while the layout maps to a subclass of this binding in the mapper.
    return (ConsentBinding) inflateInternal(inflater, LayoutIds.fragment_blank, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
