/*
 * Abstract data binding type whose single exposed view is the emoji row of its layout. The
 * concrete subclass resolves that view and hands it to the protected constructor. Both inflate
 * overloads reach inflateInternal with the layout id; the three-argument one uses the library's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView;

import app.resources.LayoutIds;

/**
 * Holds the emoji row of the rv_item_emojis_container layout.
 */
public abstract class EmojiItemBinding extends ViewDataBinding {
  @NonNull
  public final EmojiContainerView llEmojisContanier;

  protected EmojiItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmojiContainerView llEmojisContanier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmojisContanier = llEmojisContanier;
  }

  @NonNull
  public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_emojis_container and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static EmojiItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the library creating a subclass of this type for
    // rv_item_emojis_container.
    return (EmojiItemBinding) inflateInternal(inflater, LayoutIds.rv_item_emojis_container, root, attachToRoot,
        component);
  }
}
