/*
 * Concrete binding for the card layout. It locates the views through a slot map, hands them to
 * CardItemBinding, and keeps the root's inner ConstraintLayout in its own field. The layout has no
 * variables or observed fields, so the binding cycle only moves a dirty flag. Construction leaves
 * the flag set, invalidateAll sets it and asks for a rebind, and executeBindings clears it without
 * touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class CardProfileBinding extends CardItemBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        viewIds.put(ResourceIds.cardInclude, 2);
        viewIds.put(ResourceIds.cardIcon, 3);
        viewIds.put(ResourceIds.cardAvatar, 4);
        viewIds.put(ResourceIds.cardSubtitle, 5);
        viewIds.put(ResourceIds.cardTitle, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    /**
     * All bits are set, so hasPendingBindings reports true from construction until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    public CardProfileBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, includes, viewIds));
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

    private CardProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the included block's root. ConstraintTextBinding.bind throws if its title
        // or subtitle is missing, and an empty slot passes null.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[3],
                (androidx.cardview.widget.CardView) bindings[0], (androidx.appcompat.widget.AppCompatTextView) bindings[6],
                bindings[2] != null ? ConstraintTextBinding.bind((android.view.View) bindings[2]) : null,
                (androidx.appcompat.widget.AppCompatTextView) bindings[5]);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
