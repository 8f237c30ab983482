/*
 * Abstract data binding for rv_item_horizontal_video that exposes the horizontal list. Both
 * inflate methods end in ViewDataBinding.inflateInternal, which inflates the layout and builds the
 * binding subclass mapped to it. The result is cast to this type, and the subclass supplies the
 * list through the constructor.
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
 * Holds the rv_item_horizontal_video layout, whose root is the horizontal list.
 */
public abstract class RecyclerBinding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor and never reassigned.
   */
  @NonNull
  public final RecyclerView horizontalRv;

  protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView horizontalRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalRv = horizontalRv;
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set on DataBindingUtil, which is null if none was set.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_horizontal_video and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static RecyclerBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RecyclerBinding) inflateInternal(inflater, LayoutIds.rv_item_horizontal_video, root, attachToRoot,
        component);
  }
}
