/*
 * Abstract data binding type for the container layout. A concrete subclass, created by the binding
 * library during inflation, supplies the root ConstraintLayout through the protected constructor.
 * Both inflate methods go through inflateInternal with the container layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

/**
 * Base for the container layout, whose only view is its root ConstraintLayout.
 */
public abstract class ContainerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default DataBindingComponent, which is null when no default has been set.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the container layout and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static ContainerBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns a ViewDataBinding; the cast holds only if the library creates a
    // subclass of this type for this layout id.
    return (ContainerBinding) inflateInternal(inflater, LayoutIds.container, root, attachToRoot,
        component);
  }
}
