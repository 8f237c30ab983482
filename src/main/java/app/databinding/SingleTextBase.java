/*
 * Stores the section title view that a subclass resolves and passes in; the field is final, so it
 * stays the same view for the binding's life.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the rv_item_section layout as an included section header: its title text.
 */
public abstract class SingleTextBase extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvSectionTitle;

  protected SingleTextBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvSectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSectionTitle = tvSectionTitle;
  }
}
