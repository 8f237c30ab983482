/*
 * Concrete binding for the switch row, with a ConstraintLayout root and five views registered by
 * id. The public constructor maps the tree into a six-slot array. The private one passes the slots
 * to SwitchRowBinding in its parameter order, then tags the root and marks the binding dirty. It
 * stores no variables and observes no fields, so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.Ids;

public class SwitchRowBindingImpl extends SwitchRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1L so a rebind is pending from construction. invalidateAll sets 1L and
     * executeBindings sets 0L.
     */
    private long dirtyFlags = -1L;

    public SwitchRowBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                includedLayouts, viewIds));
    }

    private SwitchRowBindingImpl(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Slots are chosen by the viewIds table, not by argument position: title 4, divider 1,
        // container 2, toggle 5 and subtitle 3.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[4], (View) bindings[1], (LinearLayout) bindings[2], (SwitchCompat) bindings[5], (AppCompatTextView) bindings[3]);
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
        // Each value is a slot index below 6, which is the array size the public constructor
        // passes to mapBindings.
        viewIds.put(Ids.switchRowDivider, 1);
        viewIds.put(Ids.switchRowContainer, 2);
        viewIds.put(Ids.switchRowSubtitle, 3);
        viewIds.put(Ids.switchRowTitle, 4);
        viewIds.put(Ids.switchRowToggle, 5);
    }
}
