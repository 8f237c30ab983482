/*
 * Wraps one inflated item_ranking row and exposes its background, image, title and subtitle views.
 * inflate creates the row from the layout, optionally adds it to parent, and then calls bind. bind
 * looks the four views up in a fixed order and throws NullPointerException naming the first id
 * that is missing. A constructed binding therefore always has all four views, and callers reach
 * them through the public final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Looks up the views of a ranking option row: background, image, title and subtitle.
 */
public final class RankingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as a plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View background;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  private RankingItemBinding(@NonNull ConstraintLayout root, @NonNull View background, @NonNull ImageView image, @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle) {
    this.root = root;
    this.background = background;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the new root and not parent.
    View root = inflater.inflate(LayoutIds.item_ranking, parent, false);
    // parent has to be non-null here; with a null parent and attachToParent true, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingItemBinding bind(@NonNull View rootView) {
    // Holds the id being checked so the failure message names that id.
    int id;
    id = ResourceIds.background;
    View background = ViewBindings.findChildViewById(rootView, id);
    // Checks run in field order: if both image and title are missing, only image is reported.
    if (background == null) {
      // Only reached on failure, so resource name lookup costs nothing on the normal path.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.title;
    // findChildViewById returns null both when no view has the id and when rootView has no
    // children.
    AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.subtitle;
    AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
    if (subtitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a ConstraintLayout or this cast throws ClassCastException.
    return new RankingItemBinding((ConstraintLayout) rootView, background, image, title, subtitle);
  }
}
