/*
 * Abstract data binding type that only stores views. A concrete subclass, built when the library
 * inflates the layout, passes the resolved views and the two nested TwoTextBinding objects to the
 * protected constructor, which copies them into public final fields. Both inflate methods end in
 * inflateInternal; the short one fills in the library's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

/**
 * Holds the views of the rv_item_news_epg layout: ad container, time row with hour and minute parts, and the button.
 */
public abstract class EpgItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout llTimeContainer;

  /**
   * A nested binding, not a view; its views are reached through its own fields.
   */
  @NonNull
  public final TwoTextBinding hourView;

  @NonNull
  public final TwoTextBinding minuteView;

  @NonNull
  public final Button epgButton;

  /**
   * hourView and minuteView have the same type, as do nothing else here, so swapping them at the
   * call still compiles but exchanges the two fields.
   */
  protected EpgItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer,
      LinearLayout llTimeContainer,
      TwoTextBinding hourView,
      TwoTextBinding minuteView,
      Button epgButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.llTimeContainer = llTimeContainer;
    this.hourView = hourView;
    this.minuteView = minuteView;
    this.epgButton = epgButton;
  }

  @NonNull
  public static EpgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_news_epg and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static EpgItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (EpgItemBinding) inflateInternal(inflater, LayoutIds.rv_item_news_epg, root, attachToRoot,
        component);
  }
}
