/*
 * Base binding type for a layout with a value text and a unit text. Subclasses pass both views in
 * through the constructor. The static inflate methods inflate the layout through the data binding
 * framework and cast the result to this type.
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
 * Holds the value and unit texts of the view_epg_time_partial layout.
 */
public abstract class TwoTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvValue;

  @NonNull
  public final AppCompatTextView tvUnit;

  protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvValue,
      AppCompatTextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvValue = tvValue;
    this.tvUnit = tvUnit;
  }

  @NonNull
  public static TwoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates view_epg_time_partial and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static TwoTextBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the framework maps this layout to a TwoTextBinding subclass; the
    // framework picks that class, not this method.
    return (TwoTextBinding) inflateInternal(inflater, LayoutIds.view_epg_time_partial, root, attachToRoot,
        component);
  }
}
