/*
 * Abstract binding base that exposes no views; it only forwards the binding component, root and
 * field count.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The overlay of player controls shown over the video.
 */
public abstract class AdOverlayBinding extends ViewDataBinding {
  protected AdOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
