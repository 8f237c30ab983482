/*
 * Binding base for the news header include that keeps the badge, the themed type label and the
 * answer text as final fields filled by a subclass constructor. It has no inflate method, so an
 * enclosing layout creates it when it maps its includes.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import rtl2.whitelabel.view.component.ThemedTextView;

/**
 * Base for the rv_item_news_header_layout include: type label, badge and answer text. The author
 * and date views are looked up by FeedHeaderBinder on the root.
 */
public abstract class NewsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView badgeView;

  @NonNull
  public final ThemedTextView themedTextView;

  @NonNull
  public final AppCompatTextView tvAnswer;

  protected NewsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView badgeView, ThemedTextView themedTextView, AppCompatTextView tvAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.themedTextView = themedTextView;
    this.tvAnswer = tvAnswer;
  }
}
