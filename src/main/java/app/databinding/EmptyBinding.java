package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base that forwards the component, root view and local field count to ViewDataBinding
 * and exposes no view fields.
 */
public abstract class EmptyBinding extends ViewDataBinding {
    protected EmptyBinding(final Object _bindingComponent, final View _root_, final int _localFieldCount) {
        super(_bindingComponent, _root_, _localFieldCount);
    }
}
