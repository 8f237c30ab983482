/*
 * Concrete DrawerBinding for a navigation drawer layout with eleven view slots: the drawer root, a
 * panel, header views, frames, an image, a navigation bar and two lists. The public constructor
 * gathers the views with mapBindings, and the private one casts them and passes them to
 * DrawerBinding. Unlike the other bindings here, it keeps no root field of its own and clears the
 * tag through the inherited drawer field. There are no variables or observed fields, so a pass
 * only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class NavigationDrawerBinding extends DrawerBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        viewIds.put(ResourceIds.drawerPanel, 1);
        viewIds.put(ResourceIds.headerContainer, 2);
        viewIds.put(ResourceIds.headerCustomView, 3);
        viewIds.put(ResourceIds.headerWebView, 4);
        viewIds.put(ResourceIds.drawerFrame, 5);
        viewIds.put(ResourceIds.drawerLinearLayout, 6);
        viewIds.put(ResourceIds.drawerImage, 7);
        viewIds.put(ResourceIds.navigationBar, 8);
        viewIds.put(ResourceIds.drawerList, 9);
        viewIds.put(ResourceIds.drawerSecondList, 10);
    }

    /**
     * All bits stay set until executeBindings, so the first pending check is true.
     */
    private long dirtyFlags = -1L;

    public NavigationDrawerBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, includes, viewIds));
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

    private NavigationDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor fixes the argument order: the navigation bar in slot 8 comes first
        // and the DrawerLayout in slot 0 second.
        super(bindingComponent, root, 0, (rtl2.whitelabel.view.component.navigation.NavigationBar) bindings[8],
                (androidx.drawerlayout.widget.DrawerLayout) bindings[0], (android.widget.FrameLayout) bindings[5], (android.widget.LinearLayout) bindings[6],
                (androidx.appcompat.widget.AppCompatImageView) bindings[7], (rtl2.whitelabel.common.views.HeaderCustomView) bindings[3],
                (android.widget.FrameLayout) bindings[2], (rtl2.whitelabel.common.views.HeaderWebView) bindings[4],
                (android.widget.RelativeLayout) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[9],
                (androidx.recyclerview.widget.RecyclerView) bindings[10]);
        this.drawer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
