/*
 * Data-binding implementation for a layout with a ConstraintLayout root and one FrameLayout child
 * registered under Ids.frameContainer. It stores no variables and observes no fields, so a rebind
 * only clears the dirty flag. The public constructor maps the view tree into a two-slot array, and
 * the private one unpacks it into the superclass, tags the root and marks the binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.Ids;

public class ContainerBindingImpl extends FrameLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1L, with every bit set, so hasPendingBindings is true from construction.
     * invalidateAll sets 1L and executeBindings resets it to 0L, each under this object's lock.
     */
    private long dirtyFlags = -1L;

    public ContainerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                includedLayouts, viewIds));
    }

    private ContainerBindingImpl(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Slot 1 holds the frame container found through the viewIds map, and slot 0 holds the
        // root.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag((Object) null);
        setRootTag(root);
        // Marks the binding dirty and asks the library for a rebind, which ends in
        // executeBindings.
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
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableIndex, @Nullable Object variable) {
        // Accepts every index and value without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(Ids.frameContainer, 1);
    }

}
