/*
 * Base binding type for an article video item with a thumbnail image and a play button image.
 * Subclasses supply both views, and the static inflate methods create the layout through the data
 * binding framework and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

/**
 * Holds the views of the rv_item_article_video layout: thumbnail and play button.
 */
public abstract class VideoItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView playButton;

  protected VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail,
      ImageView playButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.playButton = playButton;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so both inflate paths share one
    // implementation.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_article_video and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static VideoItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A ClassCastException results if the framework maps this layout to a binding class outside
    // this hierarchy.
    return (VideoItemBinding) inflateInternal(inflater, LayoutIds.rv_item_article_video, root, attachToRoot,
        component);
  }
}
