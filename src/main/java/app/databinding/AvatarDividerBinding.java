/*
 * Abstract data binding base for the swiper result cell. It holds the avatar and two divider
 * views, each set once by the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import rtl2.whitelabel.view.component.AvatarView;

/**
 * Holds the three views of the rv_item_swiper_cell_result layout: a result avatar of the swiper
 * between two dividers that centre the first and the last cell.
 */
public abstract class AvatarDividerBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  /**
   * firstDivider and secondDivider are both View, so swapping them in a caller would still
   * compile.
   */
  protected AvatarDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatar, View firstDivider, View secondDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @NonNull
  public static AvatarDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the only inflater of this class. It always uses the default component, and the cast
    // requires the layout's binding to extend this class.
    return (AvatarDividerBinding) inflateInternal(inflater, LayoutIds.item_swiper_avatar, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
