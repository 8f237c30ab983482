/*
 * Finds the RecyclerView rvPollOptions in the fragment_poll layout and stores it with the
 * FrameLayout root. inflate builds the tree unattached, optionally adds it to parent and calls
 * bind. bind can also wrap an existing tree; it throws NullPointerException naming the id when the
 * list is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Looks up the option list of the poll screen.
 */
public final class PollBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RecyclerView rvPollOptions;

  private PollBinding(@NonNull FrameLayout root, @NonNull RecyclerView rvPollOptions) {
    this.root = root;
    this.rvPollOptions = rvPollOptions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the new root and not parent.
    View root = inflater.inflate(LayoutIds.fragment_poll, parent, false);
    // Needs a non-null parent when attaching, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing list leaves the new root attached to parent.
    return bind(root);
  }

  @NonNull
  public static PollBinding bind(@NonNull View rootView) {
    int id;
    id = ResourceIds.rvPollOptions;
    // Searched only among the descendants of rootView, never the root itself.
    RecyclerView rvPollOptions = ViewBindings.findChildViewById(rootView, id);
    if (rvPollOptions == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout or the cast throws ClassCastException.
    return new PollBinding((FrameLayout) rootView, rvPollOptions);
  }
}
