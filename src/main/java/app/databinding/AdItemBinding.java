/*
 * Abstract data binding base for the ad item layout. The static inflaters return the concrete
 * binding through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

/**
 * Holds the ad container of the rv_item_ad layout.
 */
public abstract class AdItemBinding extends ViewDataBinding {
  /**
   * The layout's FrameLayout container, bound once in the constructor and never reassigned.
   */
  @NonNull
  public final FrameLayout adContainer;

  protected AdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
  }

  /**
   * Uses the process-wide default binding component set through DataBindingUtil.
   */
  @NonNull
  public static AdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_ad and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static AdItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the layout's generated binding extends this class.
    return (AdItemBinding) inflateInternal(inflater, LayoutIds.rv_item_ad, root, attachToRoot,
        component);
  }
}
