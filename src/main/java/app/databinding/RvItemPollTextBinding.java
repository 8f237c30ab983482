/*
 * Abstract binding for rv_item_poll_text that exposes the percent view to callers. Subclasses find
 * the view in the inflated tree and pass it to the protected constructor, as
 * RvItemPollTextBindingImpl does. The two inflate methods differ only in where the
 * DataBindingComponent comes from; both end in inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import rtl2.whitelabel.view.component.HorizontalPercentView;

import app.resources.LayoutIds;

/**
 * Holds the percent view of the rv_item_poll_text layout.
 */
public abstract class RvItemPollTextBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalPercentView percentView;

  protected RvItemPollTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalPercentView percentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.percentView = percentView;
  }

  @NonNull
  public static RvItemPollTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_poll_text and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static RvItemPollTextBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding produced for rv_item_poll_text is an
    // RvItemPollTextBinding subclass.
    return (RvItemPollTextBinding) inflateInternal(inflater, LayoutIds.rv_item_poll_text, root, attachToRoot,
        component);
  }
}
