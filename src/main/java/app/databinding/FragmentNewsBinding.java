/*
 * Declares the typed views of the fragment_news layout, which a concrete subclass fills through
 * the constructor, and the static calls that create such a binding. inflate picks the default
 * binding component and defers to inflateWithComponent. That method has
 * ViewDataBinding.inflateInternal inflate the layout and build the binding, then casts the result
 * to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.LayoutIds;

/**
 * Base for the fragment_news layout: the refresh layout around the news list and the floating
 * button frame with its image. The included toolbar is passed in but not exposed.
 */
public abstract class FragmentNewsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fabContainer;

  @NonNull
  public final AppCompatImageView fabImage;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  protected FragmentNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fabContainer, AppCompatImageView fabImage, ImagePairBinding toolbar,
      RecyclerView rvNews, SwipeRefreshLayout swipeRefresh) {
    // _localFieldCount goes to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored as given, with no lookup or check.
    this.fabContainer = fabContainer;
    this.fabImage = fabImage;
    this.rvNews = rvNews;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set globally through DataBindingUtil, and may be null.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_news and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static FragmentNewsBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if the binding built for fragment_news is not a subclass of this
    // type.
    return (FragmentNewsBinding) inflateInternal(inflater, LayoutIds.fragment_news, root,
        attachToRoot, component);
  }
}
