/*
 * View binding for a FrameLayout feed row: a LinearLayout container, an image, a title, two ad
 * labels and a nested pinned include. inflate builds the row from the item_feed layout and
 * attaches it only on request. bind finds each child by id in a fixed order and throws on the
 * first one missing. It then wraps the pinned view in its own ViewPinnedBinding and passes
 * everything to the private constructor. Once built, the binding refers to the same views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Looks up the views of a feed row: image, title, the two ad labels and the included pin.
 */
public final class FeedItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvAds;

  @NonNull
  public final AppCompatTextView adsTv;

  @NonNull
  public final ViewPinnedBinding pinnedLayout;

  private FeedItemBinding(@NonNull FrameLayout root, @NonNull LinearLayout container, @NonNull ImageView ivImage, @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvAds, @NonNull AppCompatTextView adsTv, @NonNull ViewPinnedBinding pinnedLayout) {
    this.root = root;
    this.container = container;
    this.ivImage = ivImage;
    this.title = title;
    this.tvAds = tvAds;
    this.adsTv = adsTv;
    this.pinnedLayout = pinnedLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the new root and not parent.
    View root = inflater.inflate(LayoutIds.item_feed, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the failure branch always reports the id just
    // searched for.
    int id;
    id = ResourceIds.container;
    LinearLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      // getResourceName builds the package:type/name text for the message, and it throws
      // Resources.NotFoundException for an id the resources do not know.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.ivImage;
    // The generic lookup's result is cast at this assignment, so a view with this id but another
    // class causes a ClassCastException here.
    ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
    if (ivImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.title;
    AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.tvAds;
    AppCompatTextView tvAds = ViewBindings.findChildViewById(rootView, id);
    if (tvAds == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.adsTv;
    AppCompatTextView adsTv = ViewBindings.findChildViewById(rootView, id);
    if (adsTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.pinnedLayout;
    View pinnedLayoutView = ViewBindings.findChildViewById(rootView, id);
    if (pinnedLayoutView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The pinned include is found as a plain View and handed to ViewPinnedBinding.bind for the
    // nested binding.
    ViewPinnedBinding pinnedLayout = ViewPinnedBinding.bind(pinnedLayoutView);
    // The root cast to FrameLayout runs after all six lookups, so a wrong root type surfaces only
    // once every child was found.
    return new FeedItemBinding((FrameLayout) rootView, container, ivImage, title, tvAds, adsTv, pinnedLayout);
  }
}
