/*
 * Declares the binding type for the header row layout and exposes its label view. Instances come
 * from the static inflaters, which inflate rv_item_header_view through the data binding library
 * and cast the result to this type. The subclass that builds the instance supplies label through
 * the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

/**
 * Holds the label of the rv_item_header_view layout.
 */
public abstract class RvItemHeaderViewBinding extends ViewDataBinding {
  /**
   * Fixed at construction; the subclass passes in the view it found for this field.
   */
  @NonNull
  public final AppCompatTextView label;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which sizes its observed-field
   * tracking by it.
   */
  protected RvItemHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  @NonNull
  public static RvItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component that was registered as the default with DataBindingUtil.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_header_view and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static RvItemHeaderViewBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding made for this layout is not a
    // RvItemHeaderViewBinding.
    return (RvItemHeaderViewBinding) inflateInternal(inflater, LayoutIds.rv_item_header_view, root, attachToRoot,
        component);
  }
}
