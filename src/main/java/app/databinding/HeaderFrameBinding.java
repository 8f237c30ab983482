/*
 * Finds the custom header view and the frame layout under a linear layout root, and keeps typed
 * references to them. Both inflate overloads inflate the layout without attaching it, add it to
 * the parent when asked, and then call bind. bind looks each view up by id, fails fast when one is
 * missing, and can also be used on a root that was inflated elsewhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rtl2.whitelabel.common.views.HeaderCustomView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Looks up the custom header and the fragment frame below it.
 */
public final class HeaderFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final HeaderCustomView headerView;

  @NonNull
  public final FrameLayout headerFrame;

  private HeaderFrameBinding(@NonNull LinearLayout root, @NonNull HeaderCustomView headerView, @NonNull FrameLayout headerFrame) {
    this.root = root;
    this.headerView = headerView;
    this.headerFrame = headerFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent from which to build the root's layout
    // params, and the new view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the new root and not parent.
    View root = inflater.inflate(LayoutIds.activity_header_frame, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFrameBinding bind(@NonNull View rootView) {
    int id;
    id = ResourceIds.headerView;
    HeaderCustomView headerView = ViewBindings.findChildViewById(rootView, id);
    if (headerView == null) {
      // The resource name of the missing id goes into the message, so the failure shows which view
      // the layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.headerFrame;
    FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
    if (headerFrame == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new HeaderFrameBinding((LinearLayout) rootView, headerView, headerFrame);
  }
}
