/*
 * Holds a ConstraintLayout and two PlayerView instances as public final fields of a data-binding
 * layout. It has no inflate methods, so a concrete subclass creates it and supplies all three
 * views through the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Base for the media player layout: the ads overlay with its player, and the main player view.
 */
public abstract class PlayerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout adsOverlay;

  @NonNull
  public final PlayerView adsPlayer;

  @NonNull
  public final PlayerView playerView;

  protected PlayerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout adsOverlay, PlayerView adsPlayer, PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsOverlay = adsOverlay;
    this.adsPlayer = adsPlayer;
    this.playerView = playerView;
  }
}
