/*
 * Binding base for the news detail top block, with the included header as a nested binding and the
 * image, content layout and source, title and date texts as plain views. inflate supplies the
 * default component. inflateWithComponent inflates the layout named by ResIdsG.detailsTop and
 * casts the result to this type. NewsFragmentBindingImpl is a subclass that fills these fields.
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

import app.resources.ResIdsG;

/**
 * Holds the views of the rv_item_news_details_top layout: the included news header, image and the text block.
 */
public abstract class NewsItemBinding3 extends ViewDataBinding {
  /**
   * A nested binding for the header include; NewsFragmentBindingImpl forwards its binding passes
   * and invalidations to it.
   */
  @NonNull
  public final NewsHeaderBinding newsHeader;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView sourceText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView dateText;

  protected NewsItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      NewsHeaderBinding newsHeader,
      ImageView image,
      LinearLayout contentLayout,
      AppCompatTextView sourceText,
      AppCompatTextView titleText,
      AppCompatTextView dateText) {
    // Only the component, root and field count go to the superclass; the views stay in these
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.newsHeader = newsHeader;
    this.image = image;
    this.contentLayout = contentLayout;
    this.sourceText = sourceText;
    this.titleText = titleText;
    this.dateText = dateText;
  }

  @NonNull
  public static NewsItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_news_details_top and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static NewsItemBinding3 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id comes from ResIdsG, not LayoutIds as in the other bases.
    return (NewsItemBinding3) inflateInternal(inflater, ResIdsG.detailsTop, root, attachToRoot,
        component);
  }
}
