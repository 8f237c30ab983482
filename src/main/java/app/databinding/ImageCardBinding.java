/*
 * Binds the image card layout. A single mapBindings pass returns the root ConstraintLayout and six
 * id-marked views: an inner layout, two images, a plain view and two texts. These are handed to
 * HeaderWebViewBinding in its constructor order, which differs from the slot order. No variables
 * or observables exist, so the dirty flag only tracks whether the initial rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class ImageCardBinding extends HeaderWebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets slots 1 to 6 in the order listed; slot 0 stays free for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.imageCardLayout, 1);
        sViewsWithIds.put(ResourceIds.imageCardImage, 2);
        sViewsWithIds.put(ResourceIds.imageCardFirstText, 3);
        sViewsWithIds.put(ResourceIds.imageCardSecondText, 4);
        sViewsWithIds.put(ResourceIds.imageCardView, 5);
        sViewsWithIds.put(ResourceIds.imageCardIcon, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Begins at -1, with every bit set, so a pending rebind is reported from the moment the object
     * exists.
     */
    private long mDirtyFlags = -1L;

    public ImageCardBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Seven slots: the root plus the six ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ImageCardBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots are passed as 1, 2, 6, 5, 3, 4 to match the superclass parameters. For example the
        // icon id, slot 6, comes third, and slot 5 is passed as a plain View.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[6]
                , (View) bindings[5]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the data binding tag from the root view; setRootTag then stores this binding there
        // for later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit. Writing it under the lock, then requesting a rebind, makes
            // executeBindings run later and clear it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while the flag is nonzero, meaning from construction until executeBindings has
            // run.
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
        // The local field count is zero, so there are never observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flags; there is no view data to set.
            mDirtyFlags = 0;
        }
    }
}
