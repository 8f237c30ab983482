/*
 * Binding base for one news feed card that keeps fifteen final references. They are plain views
 * for the placeholder, video icon, emoji row, texts and container, three result layouts from the
 * feed components including the swing-o-meter, and two nested bindings for the header and pin
 * includes. A subclass constructor passes them all in one fixed order. inflate resolves the
 * default component before inflateWithComponent inflates the feed layout and casts the binding to
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView;
import rtl2.whitelabel.modules.news.feed.components.RankingResultLayout;
import rtl2.whitelabel.modules.news.feed.components.SwiperResultLayout;
import rtl2.whitelabel.modules.news.swingometer.SwingOMeterLayout;
import rtl2.whitelabel.view.component.ThemedImageView;

/**
 * Base for the rv_item_news_feed layout: the included header, the media area, the text block with
 * its emoji row and the pinned footer. The media frame is passed in but not exposed.
 */
public abstract class NewsItemBinding4 extends ViewDataBinding {
  @NonNull
  public final ImageView resultPlaceholder;

  @NonNull
  public final ThemedImageView videoIcon;

  @NonNull
  public final EmojiContainerView llEmojisContanier;

  /**
   * The same header binding type that NewsItemBinding3 uses, so header code can serve both cards.
   */
  @NonNull
  public final NewsHeaderBinding newsHeader;

  /**
   * The pin footer is a nested SingleTextBinding2, the same type ItemCardBinding uses for its
   * header.
   */
  @NonNull
  public final SingleTextBinding2 pinLayout;

  @NonNull
  public final RankingResultLayout rankingResultLayout;

  @NonNull
  public final SwingOMeterLayout swingMeterLayout;

  @NonNull
  public final SwiperResultLayout swiperResultLayout;

  /**
   * Typed as the carbon library's LinearLayout, not the platform one, hence the fully qualified
   * name.
   */
  @NonNull
  public final carbon.widget.LinearLayout container;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView dateView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView metaView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView answerView;

  protected NewsItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView resultPlaceholder, ThemedImageView videoIcon, EmojiContainerView llEmojisContanier,
      NewsHeaderBinding newsHeader, SingleTextBinding2 pinLayout,
      RankingResultLayout rankingResultLayout, FrameLayout mediaContainer,
      SwingOMeterLayout swingMeterLayout, SwiperResultLayout swiperResultLayout,
      carbon.widget.LinearLayout container, AppCompatTextView titleView, AppCompatTextView dateView,
      AppCompatTextView subtitleView, AppCompatTextView metaView, AppCompatTextView textView,
      AppCompatTextView answerView) {
    // Only the component, root and field count reach the superclass. Every view is kept only in
    // the fields below, and mediaContainer is kept in none.
    super(_bindingComponent, _root, _localFieldCount);
    this.resultPlaceholder = resultPlaceholder;
    this.videoIcon = videoIcon;
    this.llEmojisContanier = llEmojisContanier;
    this.newsHeader = newsHeader;
    this.pinLayout = pinLayout;
    this.rankingResultLayout = rankingResultLayout;
    this.swingMeterLayout = swingMeterLayout;
    this.swiperResultLayout = swiperResultLayout;
    this.container = container;
    this.titleView = titleView;
    this.dateView = dateView;
    this.subtitleView = subtitleView;
    this.metaView = metaView;
    this.textView = textView;
    this.answerView = answerView;
  }

  @NonNull
  public static NewsItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null when none was set.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_news_feed and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static NewsItemBinding4 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NewsItemBinding4) inflateInternal(inflater, LayoutIds.rv_item_news_feed, root,
        attachToRoot, component);
  }
}
