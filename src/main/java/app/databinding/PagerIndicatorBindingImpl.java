/*
 * Concrete binding for a FrameLayout root holding an optional included header, a ViewPager2 and a
 * PageIndicatorView2. The public constructor maps the tree into a four-slot array using the static
 * viewIds table. The private constructor hands the slots to PagerBinding2 in that constructor's
 * order, wrapping the header in SingleTextBinding2. It stores no variables, so a rebind only
 * resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.Ids;
import androidx.viewpager2.widget.ViewPager2;

import com.rd.PageIndicatorView2;

public class PagerIndicatorBindingImpl extends PagerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    private final FrameLayout rootLayout;
    /**
     * -1L means a rebind is pending from construction. invalidateAll sets 1L and executeBindings
     * clears it to 0L.
     */
    private long dirtyFlags = -1L;

    public PagerIndicatorBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                includedLayouts, viewIds));
    }

    /**
     * Slot order differs from argument order: the indicator is slot 3, the header slot 1, the
     * pager slot 2 and the root slot 0.
     */
    private PagerIndicatorBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // the included header layout is optional and bound only when present
        super(bindingComponent, root, 0, (PageIndicatorView2) bindings[3], ((bindings[1]) != null) ? SingleTextBinding2.bind((View) bindings[1]) : null, (ViewPager2) bindings[2]);
        rootLayout = (FrameLayout) bindings[0];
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
        // Keys are view ids and values are the slot numbers that mapBindings fills. Adding a view
        // needs a new entry here and a larger array size in the public constructor.
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(Ids.pagerHeader, 1);
        viewIds.put(Ids.viewPager, 2);
        viewIds.put(Ids.pageIndicator, 3);
    }
}
