/*
 * Concrete HorizontalPercentBinding whose two-slot array puts the root ConstraintLayout in slot 0
 * and the percent view, found by id, in slot 1. The percent view goes to the base class and the
 * root is kept here. Binding passes only clear the dirty flag, because there are no variables or
 * observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class HorizontalPercentItemBinding extends HorizontalPercentBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        viewIds.put(ResourceIds.horizontalPercentView, 1);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    /**
     * -1 marks every bit dirty, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public HorizontalPercentItemBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    private HorizontalPercentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (rtl2.whitelabel.view.component.HorizontalPercentView) bindings[1]);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag after mapBindings has read it. setRootTag then ties this
        // binding to the root view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
