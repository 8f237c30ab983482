/*
 * Gives typed access to a pager and its next and previous image buttons. inflate builds the layout
 * named by LayoutIds and passes its root to bind. bind resolves pager, viewNext and viewPrev in
 * that order using ResourceIds and hands them to the private constructor, which only stores them.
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
import androidx.viewpager.widget.ViewPager;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Looks up the pager and the next and previous buttons of the included view_swipe_gallery layout.
 */
public final class ViewSwipeGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ImageView viewNext;

  @NonNull
  public final ImageView viewPrev;

  private ViewSwipeGalleryBinding(@NonNull FrameLayout root, @NonNull ViewPager pager, @NonNull ImageView viewNext, @NonNull ImageView viewPrev) {
    this.root = root;
    this.pager = pager;
    this.viewNext = viewNext;
    this.viewPrev = viewPrev;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, the root is added to
   * parent after inflation and then bound.
   */
  @NonNull
  public static ViewSwipeGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the new root and not parent.
    View root = inflater.inflate(LayoutIds.view_swipe_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup that finds nothing throws a NullPointerException naming the missing id. So a
   * layout without viewPrev fails at the third check even when the first two pass.
   */
  @NonNull
  public static ViewSwipeGalleryBinding bind(@NonNull View rootView) {
    int id;
    id = ResourceIds.pager;
    ViewPager pager = ViewBindings.findChildViewById(rootView, id);
    if (pager == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.viewNext;
    ImageView viewNext = ViewBindings.findChildViewById(rootView, id);
    if (viewNext == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.viewPrev;
    ImageView viewPrev = ViewBindings.findChildViewById(rootView, id);
    if (viewPrev == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout; any other root type makes this cast throw
    // ClassCastException.
    return new ViewSwipeGalleryBinding((FrameLayout) rootView, pager, viewNext, viewPrev);
  }
}
