/*
 * Abstract data binding base for the article header. The inflaters go through
 * ViewDataBinding.inflateInternal and return the concrete binding of that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView;

/**
 * Base for the rv_item_article_header layout: image, title, advertising label and emoji row. The
 * two layouts passed in are not exposed.
 */
public abstract class ArticleHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView advertisingView;

  /**
   * Emoji row view, assigned once in the constructor.
   */
  @NonNull
  public final EmojiContainerView llEmojisContanier;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The argument order must match the concrete binding's call. advertisingView and title share a
   * type, so swapping them in a caller would still compile.
   */
  protected ArticleHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, AppCompatTextView advertisingView, EmojiContainerView llEmojisContanier,
      LinearLayout newsItemLayout, carbon.widget.LinearLayout newsItemInnerLayout,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.advertisingView = advertisingView;
    this.llEmojisContanier = llEmojisContanier;
    this.title = title;
  }

  @NonNull
  public static ArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component from DataBindingUtil.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_article_header and casts the result. root may be null when attachToRoot is
   * false.
   */
  @NonNull
  public static ArticleHeaderBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast requires the inflated layout's binding to extend this class.
    return (ArticleHeaderBinding) inflateInternal(inflater, LayoutIds.rv_item_article_header, root,
        attachToRoot, component);
  }
}
