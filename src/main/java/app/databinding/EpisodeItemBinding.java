/*
 * Abstract data binding type for an episode list item. The concrete subclass made during inflation
 * resolves the six views and passes them to the protected constructor, which stores them in public
 * final fields. Callers get an instance from inflate, which fixes the layout id; the short form
 * uses the library's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

/**
 * Holds the views of the rv_item_start_episode layout: image, show type and deeplink icons, headline and time.
 */
public abstract class EpisodeItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivEpisode;

  @NonNull
  public final ImageView ivShowType;

  @NonNull
  public final ImageView ivDeeplink;

  @NonNull
  public final AppCompatTextView tvHeadline;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Three ImageViews and two AppCompatTextViews share types, so the compiler cannot catch a call
   * that passes them out of order. Each assignment follows the parameter order.
   */
  protected EpisodeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container,
      ImageView ivEpisode,
      ImageView ivShowType,
      ImageView ivDeeplink,
      AppCompatTextView tvHeadline,
      AppCompatTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivEpisode = ivEpisode;
    this.ivShowType = ivShowType;
    this.ivDeeplink = ivDeeplink;
    this.tvHeadline = tvHeadline;
    this.tvTime = tvTime;
  }

  @NonNull
  public static EpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_start_episode and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static EpisodeItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only if the library maps rv_item_start_episode to a subclass of this type.
    return (EpisodeItemBinding) inflateInternal(inflater, LayoutIds.rv_item_start_episode, root, attachToRoot,
        component);
  }
}
