/*
 * Keeps a ConstraintLayout and two indicator views as public final fields of a data-binding
 * layout. It has no inflate methods, so a concrete subclass creates it and passes the three views
 * through the protected constructor.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Swing-o-meter scale: the overall and the user indicator on one constraint layout.
 */
public abstract class ProfileBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View overallIndicator;

  @NonNull
  public final View userIndicator;

  protected ProfileBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, View overallIndicator, View userIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.overallIndicator = overallIndicator;
    this.userIndicator = userIndicator;
  }
}
