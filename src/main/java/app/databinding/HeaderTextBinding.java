/*
 * Binds a layout whose only id-marked view is one text view. The constructor gathers it and the
 * root ConstraintLayout through one pass of mapBindings, hands the text view to HeaderTextBase and
 * tags the root with this binding. No variables or observables exist, so the dirty flag only
 * tracks the initial rebind request until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class HeaderTextBinding extends HeaderTextBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The header text view takes slot 1; slot 0 is reserved for the root found by its layout
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.headerText, 1);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Set to -1 so that every bit is set and a pending rebind is reported from construction
     * onward.
     */
    private long mDirtyFlags = -1L;

    public HeaderTextBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two slots: the root at 0 and the text view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HeaderTextBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Zero local fields are passed because the layout observes nothing. Only slot 1 goes to
        // the superclass; the root is kept here.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the data binding tag from the root view, then setRootTag attaches this binding
        // to the root so it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag. The lock guards it against a concurrent executeBindings
            // clearing it halfway.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1 and the 0x1 set by
            // invalidateAll.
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
        // Returns false because there are no observed fields whose changes would need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate, so a rebind just resets the flags to zero.
            mDirtyFlags = 0;
        }
    }
}
