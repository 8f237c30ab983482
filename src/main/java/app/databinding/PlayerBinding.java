/*
 * Gives typed access to a PlayerView and a ProgressBar of the rv_item_tutorial_video_page layout.
 * Both inflate methods go through inflateInternal, which inflates the layout and builds the
 * concrete binding registered for it. That subclass hands both views to the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.exoplayer2.ui.PlayerView;

import app.resources.LayoutIds;

/**
 * Holds the views of the rv_item_tutorial_video_page layout: the player view and its buffering progress.
 */
public abstract class PlayerBinding extends ViewDataBinding {
  @NonNull
  public final PlayerView player;

  @NonNull
  public final ProgressBar progress;

  protected PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView player,
      ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.player = player;
    this.progress = progress;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null when none was set.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_tutorial_video_page and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static PlayerBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast, so a binding registered for this layout that is not a PlayerBinding
    // throws ClassCastException.
    return (PlayerBinding) inflateInternal(inflater, LayoutIds.rv_item_tutorial_video_page, root, attachToRoot,
        component);
  }
}
