/*
 * Finds the RecyclerView and the two buttons of the fragment_zennelia layout and keeps them with
 * the LinearLayout root. inflate builds the tree without attaching, adds it to parent when asked
 * and calls bind. bind checks pollRecycler, primaryButton and secondaryButton in that order. The
 * first one missing ends the call with a NullPointerException naming its id, so a returned binding
 * always holds all three views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Looks up the option list and the two buttons of the answer screen.
 */
public final class PowerPollBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the FrameLayout roots of the other view bindings here; bind
   * casts the root to this type.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView pollRecycler;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  private PowerPollBinding(@NonNull LinearLayout root, @NonNull RecyclerView pollRecycler, @NonNull Button primaryButton, @NonNull Button secondaryButton) {
    this.root = root;
    this.pollRecycler = pollRecycler;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PowerPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the new root and not parent.
    View root = inflater.inflate(LayoutIds.fragment_zennelia, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is added, so a missing-id failure leaves it attached.
    return bind(root);
  }

  @NonNull
  public static PowerPollBinding bind(@NonNull View rootView) {
    int id;
    id = ResourceIds.pollRecycler;
    // Only the root's children and their descendants are searched; an id placed on the root itself
    // is not found.
    RecyclerView pollRecycler = ViewBindings.findChildViewById(rootView, id);
    if (pollRecycler == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // getResourceName gives the readable package:type/entry name; an id unknown to the resources
      // makes it throw Resources.NotFoundException instead.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.primaryButton;
    Button primaryButton = ViewBindings.findChildViewById(rootView, id);
    if (primaryButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.secondaryButton;
    Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
    if (secondaryButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
    // have passed.
    return new PowerPollBinding((LinearLayout) rootView, pollRecycler, primaryButton, secondaryButton);
  }
}
