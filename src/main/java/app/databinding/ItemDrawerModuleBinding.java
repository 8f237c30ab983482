/*
 * Binding base for one drawer menu module row. It keeps only the title text view, set once by a
 * subclass constructor, and offers no inflate method of its own.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * One module row of the drawer menu.
 */
public abstract class ItemDrawerModuleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView title;

  protected ItemDrawerModuleBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }
}
