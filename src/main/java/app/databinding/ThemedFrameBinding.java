/*
 * Binds a themed frame layout whose root is a FrameLayout holding a title, a caption and an icon.
 * The constructor collects them with one mapBindings pass and hands them to ThemedImageTextBinding
 * in its order: icon, title, caption. No variables or observables are bound, so the dirty flag
 * only records the pending first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;
import rtl2.whitelabel.view.component.ThemedImageView;
import rtl2.whitelabel.view.component.ThemedTextView;

public class ThemedFrameBinding extends ThemedImageTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Title, caption and icon take slots 1, 2 and 3; slot 0 is the root, found by its layout
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.themedFrameTitle, 1);
        sViewsWithIds.put(ResourceIds.themedFrameCaption, 2);
        sViewsWithIds.put(ResourceIds.themedFrameIcon, 3);
    }

    @NonNull
    private final FrameLayout rootLayout;
    /**
     * -1 sets every bit, so a rebind counts as pending from construction.
     */
    private long mDirtyFlags = -1L;

    public ThemedFrameBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four slots: the root plus three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ThemedFrameBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 3 (icon) goes first, then slot 1 (title) as ThemedTextView and slot 2 (caption) as
        // a plain TextView. A view of another type at any of these ids makes the cast throw.
        super(bindingComponent, root, 0
                , (ThemedImageView) bindings[3]
                , (ThemedTextView) bindings[1]
                , (TextView) bindings[2]
        );
        // The root here is a FrameLayout, not a ConstraintLayout, so the cast must match.
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the data binding tag on the root, then setRootTag records this binding as that
        // view's tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only flag bit under the lock; requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a rebind has been requested but not yet run.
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
        // Zero local fields means there is nothing whose change could require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared, since no expressions exist.
            mDirtyFlags = 0;
        }
    }
}
