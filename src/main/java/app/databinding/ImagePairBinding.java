/*
 * View binding for a FrameLayout that holds two image views. bind finds both images among the
 * root's children and returns the binding, or throws NullPointerException naming the first id not
 * found.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

public final class ImagePairBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView secondImage;

  private ImagePairBinding(@NonNull FrameLayout rootView, @NonNull ImageView firstImage,
      @NonNull FrameLayout container, @NonNull ImageView secondImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.container = container;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePairBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so after a break the id of the failing lookup remains for
    // the message.
    missingId: {
      id = ResourceIds.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      // The root is also exposed as container, so both fields refer to the same FrameLayout. A
      // root of another type throws ClassCastException here, before the second image is looked up.
      FrameLayout frameLayout = (FrameLayout) rootView;


      id = ResourceIds.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      return new ImagePairBinding(frameLayout, firstImage, frameLayout, secondImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
