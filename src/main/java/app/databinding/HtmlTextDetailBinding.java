/*
 * Binds the HTML text layout. One mapBindings pass collects the root ConstraintLayout, the label
 * and the HtmlTextView body, and the label and body are passed to HtmlTextBinding. With no
 * variables or observable fields, the only state is a dirty flag set by invalidateAll and cleared
 * by executeBindings.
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

import org.sufficientlysecure.htmltextview.HtmlTextView;

import app.resources.ResourceIds;

public class HtmlTextDetailBinding extends HtmlTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Label goes to slot 1 and body to slot 2. Slot 0 holds the root, located by its layout
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.htmlTextLabel, 1);
        sViewsWithIds.put(ResourceIds.htmlTextBody, 2);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * All bits set at start, so the binding counts as dirty even before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public HtmlTextDetailBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Three slots in total: root, label, body.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HtmlTextDetailBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The casts fail with ClassCastException if the views at these ids are not an
        // AppCompatTextView and an HtmlTextView.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
                , (HtmlTextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag data binding put on the root, then records this binding as the root's tag
        // through setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 under the lock marks a pending rebind; requestRebind then schedules
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock used for writing it, so a partly finished clear
            // is never seen.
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
        // Nothing is observed, so field changes are never treated as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No binding expressions exist, so clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
}
