/*
 * Abstract data binding whose single exposed view is a RecyclerView. It is supplied by the
 * subclass that inflateInternal builds. inflate creates fragment_subscription_settings with the
 * default DataBindingUtil component.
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
 * A screen that is one RecyclerView, the layout root itself.
 */
public abstract class RecyclerBindingBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Extra parameter beyond ViewDataBinding's is the list, stored once.
   */
  protected RecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static RecyclerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The cast holds while the layout maps to a subclass of this binding in the mapper.
    return (RecyclerBindingBase) inflateInternal(inflater, LayoutIds.fragment_subscription_settings, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
