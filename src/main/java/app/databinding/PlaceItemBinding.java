/*
 * Finds the four required views of the item_place layout by id and stores them with the
 * FrameLayout root. inflate builds the tree unattached, optionally adds it to parent, then calls
 * bind. bind checks tintView, ivPlace, placeText and ivRemoveBtn in that order and throws at the
 * first one missing. Every field of a returned binding is therefore non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Looks up the views of a ranking place: number text, option image, tint background and remove button.
 */
public final class PlaceItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final View tintView;

  @NonNull
  public final ImageView ivPlace;

  @NonNull
  public final AppCompatTextView placeText;

  @NonNull
  public final ImageView ivRemoveBtn;

  private PlaceItemBinding(@NonNull FrameLayout root, @NonNull View tintView, @NonNull ImageView ivPlace, @NonNull AppCompatTextView placeText, @NonNull ImageView ivRemoveBtn) {
    this.root = root;
    this.tintView = tintView;
    this.ivPlace = ivPlace;
    this.placeText = placeText;
    this.ivRemoveBtn = ivRemoveBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the new root and not parent.
    View root = inflater.inflate(LayoutIds.item_place, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is added, so a failed lookup leaves the root attached to parent.
    return bind(root);
  }

  @NonNull
  public static PlaceItemBinding bind(@NonNull View rootView) {
    int id;
    id = ResourceIds.tintView;
    // Only descendants of rootView are searched, so tintView must be a child of the root and not
    // the root itself.
    View tintView = ViewBindings.findChildViewById(rootView, id);
    if (tintView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message carries the full resource name: a missing placeText, for example, reports its
      // package:id/entry name rather than the bare integer.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.ivPlace;
    ImageView ivPlace = ViewBindings.findChildViewById(rootView, id);
    if (ivPlace == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.placeText;
    AppCompatTextView placeText = ViewBindings.findChildViewById(rootView, id);
    if (placeText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.ivRemoveBtn;
    ImageView ivRemoveBtn = ViewBindings.findChildViewById(rootView, id);
    if (ivRemoveBtn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout root is not a FrameLayout; the lookups above never
    // check the root's type.
    return new PlaceItemBinding((FrameLayout) rootView, tintView, ivPlace, placeText, ivRemoveBtn);
  }
}
