/*
 * Binds a news item row. A single mapBindings pass yields the root ConstraintLayout and six
 * id-marked views: a layout, an image, two texts, an inner layout and an EmojiContainerView. These
 * are handed to ArticleHeaderBinding in its constructor order. The row has no variables or
 * observables, so the dirty flag only records that the first rebind is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView;

public class NewsItemBinding extends ArticleHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Assigns slots 1 to 6 by id; slot 0 is reserved for the root, found through its layout
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.newsItemLayout, 1);
        sViewsWithIds.put(ResourceIds.newsItemImage, 2);
        sViewsWithIds.put(ResourceIds.newsItemPrimaryText, 3);
        sViewsWithIds.put(ResourceIds.newsItemInnerLayout, 4);
        sViewsWithIds.put(ResourceIds.newsItemSecondaryText, 5);
        sViewsWithIds.put(ResourceIds.newsItemEmojiContainer, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, so hasPendingBindings is true until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public NewsItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Seven slots: root plus six ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NewsItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots are passed in the order 2, 5, 6, 1, 4, 3. Slot 1 is cast to the platform
        // LinearLayout, while slot 4 is cast to carbon.widget.LinearLayout, so each id must carry
        // that exact view type or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (AppCompatTextView) bindings[5]
                , (EmojiContainerView) bindings[6]
                , (LinearLayout) bindings[1]
                , (carbon.widget.LinearLayout) bindings[4]
                , (AppCompatTextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tag set on the root view; setRootTag then ties this binding to the
        // root for later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the single flag bit under the lock and then asks for a rebind, which ends in
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any flag bit is set.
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
        // Always false: with zero local fields, no observable can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so only the flag is cleared.
            mDirtyFlags = 0;
        }
    }
}
