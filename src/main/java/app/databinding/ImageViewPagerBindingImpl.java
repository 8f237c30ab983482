/*
 * Concrete binding for the image pager screen that binds no data: it only finds the views by id,
 * stores them in the parent binding's fields and tracks one dirty flag. The public constructor
 * maps the view tree into five slots and hands them to the private one. That constructor casts
 * them into the parent, tags the root and schedules a first pass, and executeBindings later just
 * clears the flag.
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

import rtl2.whitelabel.R;
import rtl2.whitelabel.view.component.TouchImageViewViewPager;

/**
 * Binding of the image_view_pager layout: the root is the content layout, slots 1 to 4 are the
 * pager, the close image, the footer and the page title.
 */
public class ImageViewPagerBindingImpl extends ImageViewPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imagePager, 1);
        sViewsWithIds.put(R.id.imagePagerClose, 2);
        sViewsWithIds.put(R.id.imagePagerFooter, 3);
        sViewsWithIds.put(R.id.imagePagerTitle, 4);
    }

    private long mDirtyFlags = -1L;

    public ImageViewPagerBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Five slots: the root plus the four ids above, with no includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImageViewPagerBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[3]
                , (ImageView) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (TouchImageViewViewPager) bindings[1]
        );
        // Clears the plain tag on the content root; setRootTag then links the root view back to
        // this binding.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending. requestRebind schedules executeBindings, which
            // resets the flag to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
