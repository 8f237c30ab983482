/*
 * Binding base for a roll news teaser card that holds the header, image, label, title, date,
 * subtitle and nested info-tag binding as final fields set once in the constructor. inflate passes
 * the default component to inflateWithComponent, which inflates through the data binding library
 * and casts the result to this type. A layout mapped to any other binding class therefore fails at
 * that cast.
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

import app.resources.LayoutIds;

/**
 * Holds the views of the rv_item_teaser_roll_news layout: header, image, texts and the included info tags.
 */
public abstract class ItemCardBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout, not a plain view; its views are reached through its
   * own fields.
   */
  @NonNull
  public final SingleTextBinding2 header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final ViewItemInfoBinding itemInfo;

  protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SingleTextBinding2 header,
      ImageView image,
      AppCompatTextView label,
      AppCompatTextView title,
      AppCompatTextView date,
      AppCompatTextView subtitle,
      ViewItemInfoBinding itemInfo) {
    // The superclass gets only the component, root and field count; the views are kept solely in
    // the fields below.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.image = image;
    this.label = label;
    this.title = title;
    this.date = date;
    this.subtitle = subtitle;
    this.itemInfo = itemInfo;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_teaser_roll_news and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static ItemCardBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCardBinding) inflateInternal(inflater, LayoutIds.rv_item_teaser_roll_news, root, attachToRoot,
        component);
  }
}
