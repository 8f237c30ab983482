/*
 * Holds a given root view and nothing else.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps the root of an included single-view layout; no view inside it is looked up.
 */
public final class SingleTextBinding2 implements ViewBinding {
  @NonNull
  private final View root;

  private SingleTextBinding2(@NonNull View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SingleTextBinding2 bind(@NonNull View rootView) {
    // Performs no child lookup, so any view is accepted and bind never fails on missing children.
    return new SingleTextBinding2(rootView);
  }
}
