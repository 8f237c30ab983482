/*
 * Abstract data binding base holding one button. The inflaters take the layout id from
 * ResIdsG.detailsButton and return the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResIdsG;

/**
 * Holds the button of the rv_item_news_extended_button layout.
 */
public abstract class ArticleItemBinding extends ViewDataBinding {
  /**
   * Button of the inflated layout, assigned once in the constructor.
   */
  @NonNull
  public final Button button;

  protected ArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  @NonNull
  public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_news_extended_button and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static ArticleItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated layout's binding must extend this class, or the cast throws ClassCastException.
    return (ArticleItemBinding) inflateInternal(inflater, ResIdsG.detailsButton, root, attachToRoot,
        component);
  }
}
