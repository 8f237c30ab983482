/*
 * Concrete binding for a layout whose ConstraintLayout root holds an ImageView registered under
 * Ids.imageViewIcon. It stores no variables and observes no fields, so its rebind only clears the
 * dirty flag. The public constructor maps the tree into a two-slot array, and the private one
 * unpacks it, tags the root and marks the binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.Ids;

public class ImageViewBindingImpl extends ImageViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    private final ConstraintLayout rootLayout;
    /**
     * -1L has every bit set, so hasPendingBindings reports true from construction. invalidateAll
     * sets 1L and executeBindings clears it to 0L, both under this object's lock.
     */
    private long dirtyFlags = -1L;

    public ImageViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                includedLayouts, viewIds));
    }

    private ImageViewBindingImpl(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Slot 1 comes from the viewIds entry for the icon, and slot 0 is the root.
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called after the flag is set so that the scheduled executeBindings sees a pending state.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableIndex, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(Ids.imageViewIcon, 1);
    }
}
