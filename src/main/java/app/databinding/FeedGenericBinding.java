/*
 * Abstract data binding type that holds nine views of a generic feed item in public final fields.
 * The concrete subclass produced by the library's inflation resolves them and passes them through
 * the protected constructor in a fixed order. inflate and inflateWithComponent both call
 * inflateInternal with rv_item_feed_generic; the former supplies the library default component.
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
 * Holds the views of the rv_item_feed_generic layout: image with play icon, type label, club, title, text, ad and completed labels, emoji row.
 */
public abstract class FeedGenericBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final AppCompatTextView typeLabel;

  @NonNull
  public final AppCompatTextView club;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvStartVotingText;

  @NonNull
  public final AppCompatTextView tvStartVotingCompleted;

  @NonNull
  public final AppCompatTextView tvAds;

  @NonNull
  public final EmojiContainerView llEmojisContanier;

  /**
   * Six of the parameters are AppCompatTextViews and two are ImageViews. Argument order is the
   * only thing that ties each view to its field, and the compiler will not flag a swap.
   */
  protected FeedGenericBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image,
      ImageView ivPlayIcon,
      AppCompatTextView typeLabel,
      AppCompatTextView club,
      AppCompatTextView title,
      AppCompatTextView tvStartVotingText,
      AppCompatTextView tvStartVotingCompleted,
      AppCompatTextView tvAds,
      EmojiContainerView llEmojisContanier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.ivPlayIcon = ivPlayIcon;
    this.typeLabel = typeLabel;
    this.club = club;
    this.title = title;
    this.tvStartVotingText = tvStartVotingText;
    this.tvStartVotingCompleted = tvStartVotingCompleted;
    this.tvAds = tvAds;
    this.llEmojisContanier = llEmojisContanier;
  }

  @NonNull
  public static FeedGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_feed_generic and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static FeedGenericBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns a ViewDataBinding; the cast relies on the library creating a
    // subclass of this type for this layout id.
    return (FeedGenericBinding) inflateInternal(inflater, LayoutIds.rv_item_feed_generic, root, attachToRoot,
        component);
  }
}
