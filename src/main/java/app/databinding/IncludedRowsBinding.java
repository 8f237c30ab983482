/*
 * Abstract data binding for the included_rows layout: a LinearLayout holding up to two included
 * rows, each wrapped in its own ImageTextBinding2. first and second are nullable because a
 * subclass passes null for a row whose view is missing. The inflate methods inflate
 * LayoutIds.included_rows through the library, using the default component unless
 * inflateWithComponent is given one, and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class IncludedRowsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rows;

  @Nullable
  public final ImageTextBinding2 first;

  @Nullable
  public final ImageTextBinding2 second;

  protected IncludedRowsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rows, ImageTextBinding2 first, ImageTextBinding2 second) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rows = rows;
    this.first = first;
    this.second = second;
  }

  @NonNull
  public static IncludedRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludedRowsBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (IncludedRowsBinding) inflateInternal(inflater, LayoutIds.included_rows, root, attachToRoot,
        component);
  }
}
