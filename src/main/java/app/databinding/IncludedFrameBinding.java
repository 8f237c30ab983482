/*
 * Abstract data binding for a layout with a FrameLayout and an optional included toolbar; included
 * is nullable because a subclass passes null when the included view is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class IncludedFrameBinding extends ViewDataBinding {
  @Nullable
  public final ToolbarBinding included;

  @NonNull
  public final FrameLayout frame;

  protected IncludedFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding included, FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.included = included;
    this.frame = frame;
  }
}
