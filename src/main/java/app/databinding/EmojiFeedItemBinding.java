/*
 * Abstract data binding type for a list item with an image, three text views and an emoji row. A
 * concrete subclass resolves these views and passes them to the protected constructor, which keeps
 * them in public final fields. The two inflate methods route to inflateInternal with the layout id
 * and a component; the shorter one supplies the library default.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView;

import app.resources.LayoutIds;

/**
 * Holds the views of the rv_item_podcast_layout include: image, title, subtitle, date and emoji row.
 */
public abstract class EmojiFeedItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final EmojiContainerView llEmojisContanier;

  /**
   * The three AppCompatTextView parameters share a type, so swapping their order still compiles
   * but assigns the wrong views. The subclass passes them as title, subtitle, date.
   */
  protected EmojiFeedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage,
      AppCompatTextView tvTitle,
      AppCompatTextView tvSubtitle,
      AppCompatTextView tvDate,
      EmojiContainerView llEmojisContanier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvDate = tvDate;
    this.llEmojisContanier = llEmojisContanier;
  }

  @NonNull
  public static EmojiFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_podcast_layout and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static EmojiFeedItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding the library creates for this layout, cast to this type.
    return (EmojiFeedItemBinding) inflateInternal(inflater, LayoutIds.rv_item_podcast_layout, root, attachToRoot,
        component);
  }
}
