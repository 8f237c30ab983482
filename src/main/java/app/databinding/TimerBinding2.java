/*
 * Finds the container and the amount, qualifier and status texts inside a view_timer layout.
 * inflate creates the layout, adds it to parent when asked and then calls bind. bind looks up each
 * child by id and fails on the first one that is missing. The resulting object keeps the root and
 * the four views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Looks up the timer container with its amount, unit and status texts.
 */
public final class TimerBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvQualifier;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * Receives only views that bind has already checked for null.
   */
  private TimerBinding2(@NonNull LinearLayout root, @NonNull LinearLayout container, @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvQualifier, @NonNull AppCompatTextView tvStatus) {
    this.root = root;
    this.container = container;
    this.tvAmount = tvAmount;
    this.tvQualifier = tvQualifier;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TimerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the new root and not parent.
    View root = inflater.inflate(LayoutIds.view_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerBinding2 bind(@NonNull View rootView) {
    // One variable is reused for each lookup, so the error path always names the id that just
    // failed.
    int id;
    id = ResourceIds.container;
    // Searches below the root for the id; null means no such view exists there.
    LinearLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // E.g. if tvAmount is missing, the message names that id's resource, and the qualifier and
      // status lookups never run.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.tvAmount;
    AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
    if (tvAmount == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.tvQualifier;
    AppCompatTextView tvQualifier = ViewBindings.findChildViewById(rootView, id);
    if (tvQualifier == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.tvStatus;
    AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
    if (tvStatus == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast throws ClassCastException unless the given view is a LinearLayout.
    return new TimerBinding2((LinearLayout) rootView, container, tvAmount, tvQualifier, tvStatus);
  }
}
