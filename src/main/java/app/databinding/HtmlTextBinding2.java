/*
 * Gives typed access to the HTML text view at the bottom of a news details layout.
 * HtmlTextBindingImpl passes the view found by mapBindings to the constructor, which keeps it in a
 * final field. inflate forwards to inflateWithComponent with the default binding component, and
 * that method inflates the layout through inflateInternal and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import app.resources.ResIdsG;

/**
 * Holds the HTML text of the rv_item_news_details_bottom layout.
 */
public abstract class HtmlTextBinding2 extends ViewDataBinding {
  @NonNull
  public final HtmlTextView htmlText;

  protected HtmlTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      HtmlTextView htmlText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.htmlText = htmlText;
  }

  @NonNull
  public static HtmlTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil, so a custom component must be passed
    // through inflateWithComponent.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_news_details_bottom and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static HtmlTextBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HtmlTextBinding2) inflateInternal(inflater, ResIdsG.detailsBottom, root, attachToRoot,
        component);
  }
}
