/*
 * Abstract binding for rv_item_poll_answer_image that gives callers the avatar view. A subclass
 * built from the inflated tree supplies that view through the protected constructor. Both inflate
 * entry points end in inflateInternal; the shorter one adds the default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import rtl2.whitelabel.view.component.AvatarView;

import app.resources.LayoutIds;

/**
 * Holds the avatar of the rv_item_poll_answer_image layout.
 */
public abstract class RvItemPollImageBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatar;

  protected RvItemPollImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }

  @NonNull
  public static RvItemPollImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_poll_answer_image and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static RvItemPollImageBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes that the binding created for this layout is an RvItemPollImageBinding
    // subclass. When attachToRoot is true, the new tree is added to root.
    return (RvItemPollImageBinding) inflateInternal(inflater, LayoutIds.rv_item_poll_answer_image, root, attachToRoot,
        component);
  }
}
