/*
 * Resolves the views of item_checkins into final fields through the view binding library. inflate
 * creates the row detached from parent, adds it only when asked, and passes the new view to bind.
 * bind looks up the four children one at a time and then builds the binding. It reuses the id
 * variable so the error path can name whichever id was missing. The row's top view must be a
 * FrameLayout, which getRoot returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rtl2.whitelabel.view.component.ProfileImageView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Looks up the views of a checked-in user row: avatar, user name and check-in duration.
 */
public final class CheckinsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProfileImageView ivCheckinsAvatar;

  @NonNull
  public final AppCompatTextView usernameView;

  @NonNull
  public final AppCompatTextView durationView;

  private CheckinsItemBinding(@NonNull FrameLayout root, @NonNull LinearLayout container, @NonNull ProfileImageView ivCheckinsAvatar, @NonNull AppCompatTextView usernameView, @NonNull AppCompatTextView durationView) {
    this.root = root;
    this.container = container;
    this.ivCheckinsAvatar = ivCheckinsAvatar;
    this.usernameView = usernameView;
    this.durationView = durationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CheckinsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the new root and not parent.
    View root = inflater.inflate(LayoutIds.item_checkins, parent, false);
    // parent must be non-null here when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinsItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so each failure branch reports the id of the view that was not
    // found.
    int id;
    id = ResourceIds.container;
    // findChildViewById searches under rootView; the first id not found stops bind with
    // NullPointerException, and the later lookups never run.
    LinearLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.ivCheckinsAvatar;
    ProfileImageView ivCheckinsAvatar = ViewBindings.findChildViewById(rootView, id);
    if (ivCheckinsAvatar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.usernameView;
    AppCompatTextView usernameView = ViewBindings.findChildViewById(rootView, id);
    if (usernameView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.durationView;
    AppCompatTextView durationView = ViewBindings.findChildViewById(rootView, id);
    if (durationView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the row's top view is not a FrameLayout.
    return new CheckinsItemBinding((FrameLayout) rootView, container, ivCheckinsAvatar, usernameView, durationView);
  }
}
