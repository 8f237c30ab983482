/*
 * Data binding for the rv_item_news_podcast layout whose fields are themselves bindings of
 * included layouts: a NewsHeaderBinding, a ViewAudioPlayerLayoutBinding and a SingleTextBinding2.
 * inflate always uses DataBindingUtil's default component, since there is no overload taking
 * another one. A concrete subclass builds the included bindings and passes them to the protected
 * constructor.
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
 * Podcast item of the start page: news header, the podcast block and the pin.
 */
public abstract class PodcastItemBinding extends ViewDataBinding {
  /**
   * Holds a nested binding object, so the included layout's views are reached through it rather
   * than directly on this class.
   */
  @NonNull
  public final NewsHeaderBinding newsHeader;

  @NonNull
  public final ViewAudioPlayerLayoutBinding podcastLayout;

  @NonNull
  public final SingleTextBinding2 pinLayout;

  protected PodcastItemBinding(Object _bindingComponent, View _root, int _localFieldCount, NewsHeaderBinding newsHeader, ViewAudioPlayerLayoutBinding podcastLayout, SingleTextBinding2 pinLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsHeader = newsHeader;
    this.podcastLayout = podcastLayout;
    this.pinLayout = pinLayout;
  }

  @NonNull
  public static PodcastItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The cast holds while the layout maps to a subclass of this binding in the mapper.
    return (PodcastItemBinding) inflateInternal(inflater, LayoutIds.rv_item_news_podcast, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
