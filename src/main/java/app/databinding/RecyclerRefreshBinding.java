/*
 * Binds a swipe-to-refresh list layout. Its root is a SwipeRefreshLayout that holds a
 * ConstraintLayout with a frame, an image, a RecyclerView and an included layout bound through
 * ImagePairBinding. All of these are collected in one mapBindings pass and handed to
 * FragmentNewsBinding. There are no variables or observables, so the dirty flag only records that
 * the first rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ResourceIds;

public class RecyclerRefreshBinding extends FragmentNewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 2 to 5. Slot 1, the inner ConstraintLayout, has no entry here and is
        // placed by its data binding tag; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.recyclerRefreshInclude, 2);
        sViewsWithIds.put(ResourceIds.recyclerRefreshList, 3);
        sViewsWithIds.put(ResourceIds.recyclerRefreshFrame, 4);
        sViewsWithIds.put(ResourceIds.recyclerRefreshImage, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set so the binding reports a pending rebind from the start.
     */
    private long mDirtyFlags = -1L;

    public RecyclerRefreshBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Six slots: the root, the inner layout and the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RecyclerRefreshBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The included view in slot 2 gets its own binding from ImagePairBinding.bind. If
        // mapBindings found no view there, null is passed instead.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (AppCompatImageView) bindings[5]
                , bindings[2] != null ? ImagePairBinding.bind((View) bindings[2]) : null
                , (RecyclerView) bindings[3]
                , (SwipeRefreshLayout) bindings[0]
        );
        // Unlike the sibling bindings, the stored layout comes from slot 1; slot 0 is the
        // SwipeRefreshLayout root.
        this.rootLayout = (ConstraintLayout) bindings[1];
        // Clears the data binding tags on both the inner layout and the inherited swipeRefresh
        // view, then setRootTag ties this binding to the root.
        this.rootLayout.setTag(null);
        swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag bit under the lock, then requestRebind schedules
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while the flag is nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The local field count is zero, so no observed field can change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions, so a rebind just clears the flag.
            mDirtyFlags = 0;
        }
    }
}
