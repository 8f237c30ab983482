/*
 * View binding for a FrameLayout screen holding a RecyclerView, a SwipeRefreshLayout, a
 * FrameLayout and an ImageView. inflate creates the tree and optionally attaches it. bind then
 * finds each child by id in a fixed order, throws on the first one missing, and passes them with
 * the root to the private constructor. The fields are final, so the binding refers to the same
 * views for its lifetime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rtl2.whitelabel.R;

/**
 * Feed screen: the list with pull to refresh and the person filter button.
 */
public final class FeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final FrameLayout fabContainer;

  @NonNull
  public final ImageView personImage;

  private FeedBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull FrameLayout fabContainer, @NonNull ImageView personImage) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.fabContainer = fabContainer;
    this.personImage = personImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the call returns the new root and not parent.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.recyclerView;
    // The generic lookup's result is cast at this assignment, so a view with this id of another
    // class fails here with ClassCastException.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      // The message names the missing id through getResourceName, and checks later in the order
      // are not reached.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.swipeRefresh;
    SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
    if (swipeRefresh == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.fabContainer;
    FrameLayout fabContainer = ViewBindings.findChildViewById(rootView, id);
    if (fabContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.personImage;
    ImageView personImage = ViewBindings.findChildViewById(rootView, id);
    if (personImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root is cast to FrameLayout last, so a root of another type fails only after all four
    // children were found.
    return new FeedBinding((FrameLayout) rootView, recyclerView, swipeRefresh, fabContainer, personImage);
  }
}
