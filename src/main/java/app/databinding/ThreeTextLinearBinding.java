/*
 * Concrete TextTrioBinding whose root is a LinearLayout holding three text views. mapBindings
 * fills four slots, with the root in slot 0 and the texts found by id. The private constructor
 * passes the texts to the base class and keeps the root. It has no variables or observed fields,
 * so a binding pass only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class ThreeTextLinearBinding extends TextTrioBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        viewIds.put(ResourceIds.trioThirdText, 1);
        viewIds.put(ResourceIds.trioFirstText, 2);
        viewIds.put(ResourceIds.trioSecondText, 3);
    }
    @NonNull
    private final android.widget.LinearLayout container;
    private long dirtyFlags = -1L;

    public ThreeTextLinearBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includes, viewIds));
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

    private ThreeTextLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 2, 3, 1, so firstText gets trioFirstText, secondText gets
        // trioSecondText and thirdText gets trioThirdText.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1]);
        this.container = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag and binds this object to it before scheduling the first pass.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
