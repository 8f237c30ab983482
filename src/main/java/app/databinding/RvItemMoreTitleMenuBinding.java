/*
 * Declares the binding type for the more-menu title row and exposes its MoreMenuTextView. Both
 * static inflaters end in inflateInternal with the rv_item_more_title_menu layout id. They then
 * cast the result, so a subclass must be the one the library builds for that layout. The subclass
 * fills moreMenuText through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import rtl2.whitelabel.modules.moremenu.MoreMenuTextView;

import app.resources.LayoutIds;

/**
 * Holds the menu text of the rv_item_more_title_menu layout.
 */
public abstract class RvItemMoreTitleMenuBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned.
   */
  @NonNull
  public final MoreMenuTextView moreMenuText;

  /**
   * The local field count goes straight to ViewDataBinding; the view is stored as given.
   */
  protected RvItemMoreTitleMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MoreMenuTextView moreMenuText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreMenuText = moreMenuText;
  }

  @NonNull
  public static RvItemMoreTitleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as inflateWithComponent, with DataBindingUtil's default component passed in.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_more_title_menu and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static RvItemMoreTitleMenuBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if the layout's binding is of another type.
    return (RvItemMoreTitleMenuBinding) inflateInternal(inflater, LayoutIds.rv_item_more_title_menu, root, attachToRoot,
        component);
  }
}
