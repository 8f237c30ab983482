/*
 * Finds the five required views of the fragment_tutorial layout by id and keeps them, with the
 * FrameLayout root, in final fields. inflate creates the view tree and hands it to bind; bind can
 * also wrap a tree inflated elsewhere. Lookups run in a fixed order: image, pager, label,
 * pageIndicator, button. The first id not found stops the call with an exception, so a binding is
 * never built with a missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.rd.PageIndicatorView2;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Looks up the tutorial pager, its indicator, the background image, the label and the start button.
 */
public final class PagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final PageIndicatorView2 pageIndicator;

  @NonNull
  public final Button button;

  private PagerBinding(@NonNull FrameLayout root, @NonNull ImageView image, @NonNull ViewPager2 pager, @NonNull AppCompatTextView label, @NonNull PageIndicatorView2 pageIndicator, @NonNull Button button) {
    this.root = root;
    this.image = image;
    this.pager = pager;
    this.label = label;
    this.pageIndicator = pageIndicator;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the new root and not parent.
    View root = inflater.inflate(LayoutIds.fragment_tutorial, parent, false);
    // When attaching, parent must not be null or addView throws; with attachToParent false, parent
    // only supplies layout parameters to the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so an exception for a missing view leaves the new root already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static PagerBinding bind(@NonNull View rootView) {
    // One id variable is reused for each lookup so the error message names exactly the id that
    // failed.
    int id;
    id = ResourceIds.image;
    // findChildViewById searches only the descendants of rootView, not rootView itself, so none of
    // these ids may sit on the root view.
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // getResourceName turns the numeric id into its package:type/entry name for the message; if
      // the id is unknown to the resources it throws Resources.NotFoundException instead.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.pager;
    ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
    if (pager == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.label;
    AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.pageIndicator;
    PageIndicatorView2 pageIndicator = ViewBindings.findChildViewById(rootView, id);
    if (pageIndicator == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.button;
    Button button = ViewBindings.findChildViewById(rootView, id);
    if (button == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout's top view is a FrameLayout; any other root type throws
    // ClassCastException here, even after every lookup succeeded.
    return new PagerBinding((FrameLayout) rootView, image, pager, label, pageIndicator, button);
  }
}
