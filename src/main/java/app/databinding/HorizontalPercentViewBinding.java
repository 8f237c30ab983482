/*
 * Gives typed access to a percent circle view and the text of one option in a horizontal percent
 * layout. A subclass constructor passes both views in, and they stay in final fields. inflate
 * forwards to inflateWithComponent with the default binding component; that method inflates the
 * layout through inflateInternal and casts the result, throwing ClassCastException if the layout
 * maps to another binding type.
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
import rtl2.whitelabel.view.component.CirclePercentView;

import app.resources.LayoutIds;

/**
 * Holds the views of the view_horizontal_percent layout: the percent circle and the option text.
 */
public abstract class HorizontalPercentViewBinding extends ViewDataBinding {
  @NonNull
  public final CirclePercentView circlePercent;

  @NonNull
  public final AppCompatTextView optionText;

  protected HorizontalPercentViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CirclePercentView circlePercent,
      AppCompatTextView optionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circlePercent = circlePercent;
    this.optionText = optionText;
  }

  @NonNull
  public static HorizontalPercentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers that need a specific binding component call inflateWithComponent directly instead.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates view_horizontal_percent and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static HorizontalPercentViewBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HorizontalPercentViewBinding) inflateInternal(inflater, LayoutIds.viewHorizontalPercent, root, attachToRoot,
        component);
  }
}
