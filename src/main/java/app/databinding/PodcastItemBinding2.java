/*
 * Data binding for the rv_item_feed_podcast layout whose one field, podcastLayout, is the
 * EmojiFeedItemBinding of an included layout. inflate forwards to inflateWithComponent with the
 * default component. inflateInternal then inflates the layout and builds the subclass registered
 * for it, which passes the included binding to the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

/**
 * Holds the rv_item_feed_podcast layout and its included podcast layout.
 */
public abstract class PodcastItemBinding2 extends ViewDataBinding {
  /**
   * A nested binding, so the included layout's views are reached through this object.
   */
  @NonNull
  public final EmojiFeedItemBinding podcastLayout;

  protected PodcastItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      EmojiFeedItemBinding podcastLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.podcastLayout = podcastLayout;
  }

  @NonNull
  public static PodcastItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which may be null.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_feed_podcast and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static PodcastItemBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if the binding registered for rv_item_feed_podcast is not a
    // PodcastItemBinding2.
    return (PodcastItemBinding2) inflateInternal(inflater, LayoutIds.rv_item_feed_podcast, root, attachToRoot,
        component);
  }
}
