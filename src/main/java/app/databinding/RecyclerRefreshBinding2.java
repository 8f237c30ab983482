/*
 * Wraps the inflated fragment_start_page layout and exposes its refresh layout and start page
 * list. inflate creates the tree, adds it to parent if asked, and delegates to bind. bind finds
 * the refresh layout first and the list second, and throws NullPointerException naming the first
 * missing id. Callers can also call bind directly on a root inflated elsewhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Looks up the refresh layout and the start page list inside it.
 */
public final class RecyclerRefreshBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView startPageRv;

  private RecyclerRefreshBinding2(@NonNull FrameLayout root, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView startPageRv) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.startPageRv = startPageRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerRefreshBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the new root and not parent.
    View root = inflater.inflate(LayoutIds.fragment_start_page, parent, false);
    // A null parent with attachToParent true fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerRefreshBinding2 bind(@NonNull View rootView) {
    int id;
    id = ResourceIds.refreshLayout;
    // Checked first, so it is the view reported if both are absent.
    SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
    if (refreshLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.startPageRv;
    // The search starts at rootView and reaches any depth, so the list is found even though it
    // sits inside refreshLayout.
    RecyclerView startPageRv = ViewBindings.findChildViewById(rootView, id);
    if (startPageRv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout or the cast throws ClassCastException.
    return new RecyclerRefreshBinding2((FrameLayout) rootView, refreshLayout, startPageRv);
  }
}
