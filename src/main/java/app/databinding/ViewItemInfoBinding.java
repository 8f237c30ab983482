/*
 * Gives typed access to two tag texts, an ad tag and a time-end tag, inside a LinearLayout root.
 * inflate creates the layout, optionally adds it to parent, and calls bind. bind resolves the ad
 * tag and then the time-end tag by id, throwing and naming the first one missing, so a returned
 * binding always holds both texts.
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
 * Looks up the ad and time-end tags of the included view_item_info layout.
 */
public final class ViewItemInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatTextView adTag;

  @NonNull
  public final AppCompatTextView timeEndTag;

  private ViewItemInfoBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView adTag, @NonNull AppCompatTextView timeEndTag) {
    this.root = root;
    this.adTag = adTag;
    this.timeEndTag = timeEndTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the new root and not parent.
    View root = inflater.inflate(LayoutIds.view_item_info, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the failure branch can turn the current id into its
    // resource name.
    id = ResourceIds.adTag;
    AppCompatTextView adTag = ViewBindings.findChildViewById(rootView, id);
    if (adTag == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.timeEndTag;
    AppCompatTextView timeEndTag = ViewBindings.findChildViewById(rootView, id);
    if (timeEndTag == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast fails with ClassCastException if the top view of the layout is not a
    // LinearLayout.
    return new ViewItemInfoBinding((LinearLayout) rootView, adTag, timeEndTag);
  }
}
