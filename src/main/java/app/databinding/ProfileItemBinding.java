/*
 * Concrete ProfileBaseBinding whose six-slot array holds the root ConstraintLayout in slot 0 and
 * five views found by id in slots 1 to 5. The root is kept in container2, separate from the base
 * class's container, which is the inner layout in slot 1. There are no variables or observed
 * fields, so invalidateAll only sets the dirty flag and requests a rebind, and executeBindings
 * only clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class ProfileItemBinding extends ProfileBaseBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        viewIds.put(ResourceIds.profileContainer, 1);
        viewIds.put(ResourceIds.profileName, 2);
        viewIds.put(ResourceIds.profileIcon, 3);
        viewIds.put(ResourceIds.profileImage, 4);
        viewIds.put(ResourceIds.profileFrame, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container2;
    /**
     * -1 sets every bit, so a pass counts as pending from construction.
     */
    private long dirtyFlags = -1L;

    public ProfileItemBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includes, viewIds));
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

    private ProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is frame, icon, image, container, name, so the slots read are 5, 3, 4, 1,
        // 2.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[5], (android.widget.ImageView) bindings[3],
                (rtl2.whitelabel.view.component.ProfileImageView) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        this.container2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
