/*
 * Holds typed references to the views of the view_sponsor_banner layout so callers reach them
 * without lookups. inflate builds the layout and hands its root to bind. bind finds bannerImage,
 * tvAds and pinLayout under that root and wraps the pin subtree in its own ViewPinnedBinding. The
 * private constructor only stores what bind found, and the fields never change after that.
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
import rtl2.whitelabel.R;

/**
 * Sponsor banner: image, ad label and pin.
 */
public final class ViewSponsorBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final AppCompatTextView tvAds;

  @NonNull
  public final ViewPinnedBinding pinLayout;

  private ViewSponsorBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView bannerImage, @NonNull AppCompatTextView tvAds, @NonNull ViewPinnedBinding pinLayout) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.tvAds = tvAds;
    this.pinLayout = pinLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, because the new root is added to it with
   * addView. Passing parent while not attaching still lets inflation build layout params for the
   * root.
   */
  @NonNull
  public static ViewSponsorBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the call returns the new root and not parent.
    View root = inflater.inflate(R.layout.view_sponsor_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up in a fixed order and stops at the first one missing, throwing a
   * NullPointerException with that id's resource name. rootView itself must be a FrameLayout, or
   * the final cast throws ClassCastException.
   */
  @NonNull
  public static ViewSponsorBannerBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.bannerImage;
    ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
    if (bannerImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.tvAds;
    AppCompatTextView tvAds = ViewBindings.findChildViewById(rootView, id);
    if (tvAds == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.pinLayout;
    View pinLayoutView = ViewBindings.findChildViewById(rootView, id);
    if (pinLayoutView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The pin subtree is bound separately, so ViewPinnedBinding.bind resolves the views inside it
    // rather than this method.
    ViewPinnedBinding pinLayout = ViewPinnedBinding.bind(pinLayoutView);
    return new ViewSponsorBannerBinding((FrameLayout) rootView, bannerImage, tvAds, pinLayout);
  }
}
