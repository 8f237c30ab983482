/*
 * Gives typed access to a voting option's avatar image and name text. inflate builds the layout
 * named by LayoutIds and passes its root to bind. bind finds avatar, then name, by ResourceIds and
 * hands them to the private constructor, which only stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Looks up the avatar and name of a voting option.
 */
public final class VotingOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final AppCompatTextView name;

  private VotingOptionBinding(@NonNull LinearLayout root, @NonNull ImageView avatar, @NonNull AppCompatTextView name) {
    this.root = root;
    this.avatar = avatar;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, the new root is added
   * to parent before bind runs.
   */
  @NonNull
  public static VotingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the new root and not parent.
    View root = inflater.inflate(LayoutIds.view_voting_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run avatar first, then name, and the first one missing throws a NullPointerException
   * carrying that id's resource name.
   */
  @NonNull
  public static VotingOptionBinding bind(@NonNull View rootView) {
    int id;
    id = ResourceIds.avatar;
    ImageView avatar = ViewBindings.findChildViewById(rootView, id);
    if (avatar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.name;
    AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
    if (name == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new VotingOptionBinding((LinearLayout) rootView, avatar, name);
  }
}
