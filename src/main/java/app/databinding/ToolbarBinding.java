/*
 * Holds the root of an included toolbar layout and nothing else.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps the root of the included toolbar layout; no view inside it is looked up.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final View root;

  private ToolbarBinding(@NonNull View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // No lookup happens, so any view works as the root and binding cannot fail.
    return new ToolbarBinding(rootView);
  }
}
