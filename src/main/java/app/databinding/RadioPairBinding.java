/*
 * Binds a layout whose root is itself the RadioGroup, with two radio buttons inside. Unlike the
 * sibling bindings, the root needs no separate field because slot 0 becomes the group field. No
 * variables or observables are bound, so the dirty flag only tracks the first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class RadioPairBinding extends RadioGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The two options take slots 1 and 2; the root group at slot 0 is located by its layout
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.radioFirstOption, 1);
        sViewsWithIds.put(ResourceIds.radioSecondOption, 2);
    }

    /**
     * Initialised to -1 so a rebind counts as pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public RadioPairBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Three slots: the group plus two buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RadioPairBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 0 is the root view itself, cast to RadioGroup; if the layout root is another type,
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (RadioGroup) bindings[0]
                , (AppCompatRadioButton) bindings[1]
                , (AppCompatRadioButton) bindings[2]
        );
        // The group is the root, so clearing its tag removes the binding tag from the root.
        // setRootTag then stores this binding there.
        this.group.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the only flag bit under the lock and requesting a rebind leads to
            // executeBindings clearing it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever the flag is not zero.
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
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is reset, and there is no view data to apply.
            mDirtyFlags = 0;
        }
    }
}
