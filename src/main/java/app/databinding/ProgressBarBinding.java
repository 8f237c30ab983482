/*
 * Abstract data binding base with no view fields of its own; its constructor only passes the
 * component, root and observable field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The ads screen's name for the fragment_ads binding; that screen only reads the root. The
 * layout's own views are held by ProgressImageBinding, which extends this class.
 */
public abstract class ProgressBarBinding extends ViewDataBinding {
  protected ProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
