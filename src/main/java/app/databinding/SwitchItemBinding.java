/*
 * Abstract data binding for the switch_item layout, exposing its ConstraintLayout root, a
 * SwitchCompat and a label as final fields. The constructor stores views that a concrete subclass
 * has already found. The inflate methods inflate LayoutIds.switch_item through the library's
 * inflateInternal and cast the binding it returns. inflate uses DataBindingUtil's default
 * component, inflateWithComponent takes one from the caller, and attachToRoot decides whether the
 * new view joins root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class SwitchItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final AppCompatTextView label;

  protected SwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, SwitchCompat switchView, AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.switchView = switchView;
    this.label = label;
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SwitchItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SwitchItemBinding) inflateInternal(inflater, LayoutIds.switch_item, root, attachToRoot,
        component);
  }
}
