/*
 * Abstract data binding for the pager layout, pairing a ViewPager2 with a PageIndicatorView2 and a
 * navigation area exposed as a nested SingleTextBinding2. The constructor only stores the views
 * and the nested binding that a concrete subclass located. The inflate methods inflate
 * LayoutIds.pager through the library and cast the result, so the binding registered for that
 * layout must be of this type or the cast throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.LayoutIds;

import com.rd.PageIndicatorView2;

public abstract class PagerBinding2 extends ViewDataBinding {
  @NonNull
  public final PageIndicatorView2 indicator;

  @NonNull
  public final SingleTextBinding2 navigation;

  @NonNull
  public final ViewPager2 pager;

  protected PagerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      PageIndicatorView2 indicator, SingleTextBinding2 navigation, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.navigation = navigation;
    this.pager = pager;
  }

  @NonNull
  public static PagerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PagerBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PagerBinding2) inflateInternal(inflater, LayoutIds.pager, root, attachToRoot, component);
  }
}
