/*
 * Concrete binding for a ConstraintLayout root with a ProgressBar, a SwipeRefreshLayout and a
 * RecyclerView, stored through ProgressRecyclerBinding. The public constructor maps the tree into
 * a four-slot array, and the private one unpacks it, tags the root and marks the binding dirty. It
 * stores no variables and observes no fields, so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.Ids;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshRecyclerBindingImpl extends ProgressRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    private final ConstraintLayout rootLayout;
    /**
     * Set to -1L so hasPendingBindings is true before the first rebind. invalidateAll writes 1L
     * and executeBindings writes 0L, each under this object's lock.
     */
    private long dirtyFlags = -1L;

    public RefreshRecyclerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                includedLayouts, viewIds));
    }

    private RefreshRecyclerBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // Arguments follow the superclass order, not slot order: the progress bar is slot 1, the
        // recycler slot 3 and the refresh layout slot 2.
        super(bindingComponent, root, 0, (ProgressBar) bindings[1], (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2]);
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
        // These slot numbers must match the indices read in the private constructor and stay below
        // the array size of 4.
        viewIds.put(Ids.progressBar, 1);
        viewIds.put(Ids.swipeRefreshLayout, 2);
        viewIds.put(Ids.recyclerView, 3);
    }
}
