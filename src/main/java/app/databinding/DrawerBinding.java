/*
 * Abstract data binding type for the main activity layout. The concrete subclass built during
 * inflation passes every resolved view to the protected constructor. That constructor stores nine
 * of them in public final fields, so callers can reach them without lookups. Both inflate
 * overloads end in inflateInternal with no parent and no attaching, so the returned binding's root
 * is the new view hierarchy itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import rtl2.whitelabel.common.views.HeaderCustomView;
import rtl2.whitelabel.common.views.HeaderWebView;
import rtl2.whitelabel.view.component.navigation.NavigationBar;

/**
 * Base for the activity_main layout: the drawer, its panel with the two headers and the content
 * frame above the navigation bar, the banner and the two drawer lists. The header container and
 * the panel are passed in but not exposed.
 */
public abstract class DrawerBinding extends ViewDataBinding {
  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout gaidBanner;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final HeaderCustomView header;

  @NonNull
  public final HeaderWebView webHeader;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView rvRightDrawerContanier;

  /**
   * Receives eleven views in layout order. There are two FrameLayouts and two RecyclerViews, so a
   * call that swaps views of the same type still compiles but assigns the wrong fields.
   */
  protected DrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationBar navigationBar, DrawerLayout drawer, FrameLayout contentFrame,
      LinearLayout gaidBanner, AppCompatImageView icon, HeaderCustomView header,
      FrameLayout headerContainer, HeaderWebView webHeader, RelativeLayout drawerPanel,
      RecyclerView list, RecyclerView rvRightDrawerContanier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar = navigationBar;
    this.drawer = drawer;
    this.contentFrame = contentFrame;
    this.gaidBanner = gaidBanner;
    this.icon = icon;
    this.header = header;
    this.webHeader = webHeader;
    this.list = list;
    this.rvRightDrawerContanier = rvRightDrawerContanier;
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the library default component, which can be null when no default was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates activity_main with no parent and casts the result.
   */
  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, no parent layout params are generated for the
    // inflated root.
    return (DrawerBinding) inflateInternal(inflater, LayoutIds.activity_main, null, false,
        component);
  }
}
