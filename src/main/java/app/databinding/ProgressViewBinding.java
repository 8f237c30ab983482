/*
 * View binding for the progress_view layout that inflates or wraps a view tree and looks up its
 * single ProgressBar by id. inflate always inflates without attaching and adds the view to parent
 * itself when asked. It then delegates to bind, so both paths end in the same lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class ProgressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ProgressBar progress;

  private ProgressViewBinding(@NonNull ConstraintLayout root, @NonNull ProgressBar progress) {
    this.root = root;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the explicit addView below, so bind always receives the
    // inflated view itself rather than parent.
    View root = inflater.inflate(LayoutIds.progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressViewBinding bind(@NonNull View rootView) {
    ProgressBar progress;
    int id;
    id = ResourceIds.viewibility_progress;
    progress = ViewBindings.findChildViewById(rootView, id);
    // A missing progress view is reported by its resource name as a NullPointerException, so no
    // partial binding is ever returned.
    if (progress == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView must be a ConstraintLayout; any other type fails this cast with a
    // ClassCastException.
    return new ProgressViewBinding((ConstraintLayout) rootView, progress);
  }
}
