/*
 * Binds the progress panel layout. A single mapBindings pass finds the root ConstraintLayout, a
 * ProgressBar, a container and three images, and hands them to ProgressImageBinding in its
 * parameter order. Since the layout binds no variables or observables, the dirty flag only records
 * that a first rebind is pending and is cleared once executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class ProgressPanelBinding extends ProgressImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The progress bar takes slot 1, the container slot 2 and the three images slots 3 to 5;
        // slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.progressPanelProgress, 1);
        sViewsWithIds.put(ResourceIds.progressPanelContainer, 2);
        sViewsWithIds.put(ResourceIds.progressPanelLeftImage, 3);
        sViewsWithIds.put(ResourceIds.progressPanelCenterImage, 4);
        sViewsWithIds.put(ResourceIds.progressPanelRightImage, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1 sets every bit, so the binding counts as dirty from construction.
     */
    private long mDirtyFlags = -1L;

    public ProgressPanelBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Six slots: the root plus five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ProgressPanelBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots 3, 4 and 5 become the left, center and right images, followed by the container (2)
        // and the progress bar (1), matching the superclass parameters.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[2]
                , (ProgressBar) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Strips the binding tag from the root; setRootTag then stores this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The one flag bit is set under the lock before requestRebind schedules
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a rebind is still due.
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
        // No observed fields exist (count zero), so nothing ever calls for a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag, since there is nothing to write into the views.
            mDirtyFlags = 0;
        }
    }
}
