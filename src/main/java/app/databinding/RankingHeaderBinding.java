/*
 * Wraps the inflated fragment_ranking layout: an included header and a progress bar. inflate
 * creates the tree, optionally attaches it, and calls bind. bind first finds the include root by
 * id and hands it to RvItemRankingHeaderBinding.bind, so the header's own views are resolved by
 * that class. It then finds the progress bar, and it throws on the first required view that is
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Looks up the included ranking header and the progress bar of the ranking screen.
 */
public final class RankingHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RvItemRankingHeaderBinding rankingHeader;

  @NonNull
  public final ProgressBar progressBar;

  private RankingHeaderBinding(@NonNull FrameLayout root, @NonNull RvItemRankingHeaderBinding rankingHeader, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.rankingHeader = rankingHeader;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the new root and not parent.
    View root = inflater.inflate(LayoutIds.fragment_ranking, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingHeaderBinding bind(@NonNull View rootView) {
    int id;
    id = ResourceIds.rankingHeader;
    // Looked up as a plain View because only the include's root is needed here; its typed children
    // come from the nested bind.
    View rankingHeaderView = ViewBindings.findChildViewById(rootView, id);
    if (rankingHeaderView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Any failure inside the nested bind surfaces before progressBar is searched.
    RvItemRankingHeaderBinding rankingHeader = RvItemRankingHeaderBinding.bind(rankingHeaderView);
    id = ResourceIds.progressBar;
    // findChildViewById searches below rootView, so the progress bar is found at any depth in the
    // tree.
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException unless fragment_ranking's root is a FrameLayout.
    return new RankingHeaderBinding((FrameLayout) rootView, rankingHeader, progressBar);
  }
}
