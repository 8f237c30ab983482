/*
 * Concrete ButtonPanelBinding for a panel with a themed button, three text views, a LinearLayout
 * and a content layout, plus its root ConstraintLayout. The public constructor fills a seven-slot
 * array with mapBindings. The private one casts the slots, passes six views to the base class and
 * keeps the root. As there are no variables or observed fields, binding passes only clear the
 * dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class ThemedButtonBinding extends ButtonPanelBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        viewIds.put(ResourceIds.contentLayout, 1);
        viewIds.put(ResourceIds.panelTitle, 2);
        viewIds.put(ResourceIds.panelSubtitle, 3);
        viewIds.put(ResourceIds.panelLinearLayout, 4);
        viewIds.put(ResourceIds.panelMessage, 5);
        viewIds.put(ResourceIds.themedButton, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * -1 marks every bit pending until executeBindings runs.
     */
    private long dirtyFlags = -1L;

    public ThemedButtonBinding(DataBindingComponent bindingComponent, @NonNull View view) {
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

    private ThemedButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the button first, from slot 6, then the content layout from slot 1, then
        // panelMessage from slot 5 ahead of the title and subtitle in slots 2 and 3.
        super(bindingComponent, root, 0, (rtl2.whitelabel.view.component.ThemedButton) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3],
                (android.widget.LinearLayout) bindings[4]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
