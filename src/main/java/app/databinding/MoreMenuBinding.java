/*
 * Binding base for the more menu screen that keeps the background view and the menu RecyclerView.
 * It has a single inflate method, which goes straight to inflateInternal with the process-wide
 * default component instead of taking a component argument.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.resources.LayoutIds;

/**
 * Views of the more menu: the background view and the menu list.
 */
public abstract class MoreMenuBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final RecyclerView recyclerView;

  protected MoreMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, View background, RecyclerView recyclerView) {
    // Only the component, root and field count go up; the two views are held solely here.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static MoreMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The cast holds while the layout maps to a subclass of this binding in the mapper.
    return (MoreMenuBinding) inflateInternal(inflater, LayoutIds.fragment_more_menu, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
