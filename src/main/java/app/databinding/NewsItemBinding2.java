/*
 * Binding base for a start-page news row. It keeps the image, voting type label, title, text, date
 * and emoji container as final fields that a subclass constructor fills. inflate passes the
 * default component to inflateWithComponent, which inflates the start news layout through the data
 * binding library and casts the returned binding to this type.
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
 * Holds the views of the rv_item_start_news layout: image, voting type label, title, text, date and emoji row.
 */
public abstract class NewsItemBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final AppCompatTextView tvStartVotingType;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvStartNewsText;

  @NonNull
  public final AppCompatTextView tvDate;

  /**
   * Typed as EmojiContainerView, the same class NewsItemBinding4 uses for its emoji row.
   */
  @NonNull
  public final EmojiContainerView emojisContainer;

  protected NewsItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage,
      AppCompatTextView tvStartVotingType,
      AppCompatTextView tvTitle,
      AppCompatTextView tvStartNewsText,
      AppCompatTextView tvDate,
      EmojiContainerView emojisContainer) {
    // The superclass gets only the component, root and field count; the six views are held only
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvStartVotingType = tvStartVotingType;
    this.tvTitle = tvTitle;
    this.tvStartNewsText = tvStartNewsText;
    this.tvDate = tvDate;
    this.emojisContainer = emojisContainer;
  }

  @NonNull
  public static NewsItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as inflateWithComponent with the process-wide default component, which is null when
    // none was set.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_start_news and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static NewsItemBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NewsItemBinding2) inflateInternal(inflater, LayoutIds.rv_item_start_news, root, attachToRoot,
        component);
  }
}
