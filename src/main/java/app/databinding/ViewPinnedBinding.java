/*
 * Gives typed access to a pin icon inside a FrameLayout root. inflate creates the layout,
 * optionally adds it to parent, and calls bind, which finds the icon by id and throws with the
 * id's resource name when it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Looks up the pin icon of the included view_pinned layout.
 */
public final class ViewPinnedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivPinned;

  private ViewPinnedBinding(@NonNull FrameLayout root, @NonNull ImageView ivPinned) {
    this.root = root;
    this.ivPinned = ivPinned;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewPinnedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the new root and not parent.
    View root = inflater.inflate(LayoutIds.view_pinned, parent, false);
    // addView happens after inflation, so the returned root is the new view in both cases; parent
    // must be non-null on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPinnedBinding bind(@NonNull View rootView) {
    int id;
    id = ResourceIds.ivPinned;
    ImageView ivPinned = ViewBindings.findChildViewById(rootView, id);
    if (ivPinned == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new ViewPinnedBinding((FrameLayout) rootView, ivPinned);
  }
}
