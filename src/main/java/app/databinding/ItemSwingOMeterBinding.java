/*
 * View binding that holds only the root of the swing-o-meter layout. inflate inflates it, attaches
 * it to parent when asked and passes the root to bind. bind wraps the root without any id lookups,
 * so no view in the layout can be reported missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

/**
 * Wraps the static swing-o-meter page, whose views are not looked up.
 */
public final class ItemSwingOMeterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private ItemSwingOMeterBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSwingOMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the new root and not parent.
    View root = inflater.inflate(LayoutIds.item_swing_o_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwingOMeterBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new ItemSwingOMeterBinding((FrameLayout) rootView);
  }
}
