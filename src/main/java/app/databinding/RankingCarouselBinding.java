/*
 * Wraps an inflated ranking carousel layout and exposes its two lists. inflate builds the tree
 * from fragment_ranking_carousel, optionally adds it to parent, then delegates to bind; bind can
 * also be called on its own with an existing root. bind looks up each required child by id and
 * throws at the first one missing, so a constructed binding never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Looks up the places list and the ranking list of the ranking carousel screen.
 */
public final class RankingCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView placesRecyclerView;

  @NonNull
  public final RecyclerView rankingRecyclerView;

  private RankingCarouselBinding(@NonNull LinearLayout root, @NonNull RecyclerView placesRecyclerView, @NonNull RecyclerView rankingRecyclerView) {
    this.root = root;
    this.placesRecyclerView = placesRecyclerView;
    this.rankingRecyclerView = rankingRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankingCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the new root and not parent.
    View root = inflater.inflate(LayoutIds.fragment_ranking_carousel, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingCarouselBinding bind(@NonNull View rootView) {
    // One id variable is reused across lookups so each error path reports the id that just failed.
    int id;
    id = ResourceIds.placesRecyclerView;
    RecyclerView placesRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (placesRecyclerView == null) {
      // Turns the numeric id into its resource name so the message says which view is missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Checked only after placesRecyclerView is found, so when both are missing the error names
    // placesRecyclerView.
    id = ResourceIds.rankingRecyclerView;
    RecyclerView rankingRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (rankingRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException unless the layout root is a LinearLayout.
    return new RankingCarouselBinding((LinearLayout) rootView, placesRecyclerView, rankingRecyclerView);
  }
}
