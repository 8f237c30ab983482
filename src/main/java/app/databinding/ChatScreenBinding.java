/*
 * Concrete binding for a chat screen layout with sixteen view slots: buttons, text views, images,
 * a profile image, a list and several containers. The public constructor collects the views with
 * mapBindings. The private one casts each slot to its type, passes the views to ChatBaseBinding
 * and keeps the root ConstraintLayout itself. With no variables or observed fields, a binding pass
 * only clears the dirty flag, and nothing on the views is set here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class ChatScreenBinding extends ChatBaseBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        viewIds.put(ResourceIds.contentLayout, 1);
        viewIds.put(ResourceIds.chatTextOne, 2);
        viewIds.put(ResourceIds.chatTextTwo, 3);
        viewIds.put(ResourceIds.chatButtonThree, 4);
        viewIds.put(ResourceIds.chatButtonTwo, 5);
        viewIds.put(ResourceIds.chatButtonOne, 6);
        viewIds.put(ResourceIds.chatLayout, 7);
        viewIds.put(ResourceIds.chatProfileImage, 8);
        viewIds.put(ResourceIds.chatLinearLayout, 9);
        viewIds.put(ResourceIds.chatTextThree, 10);
        viewIds.put(ResourceIds.chatTextFour, 11);
        viewIds.put(ResourceIds.chatImageTwo, 12);
        viewIds.put(ResourceIds.chatList, 13);
        viewIds.put(ResourceIds.chatImageOne, 14);
        viewIds.put(ResourceIds.chatView, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts at -1, with every bit set, so a pass is reported as pending until executeBindings
     * sets it to 0.
     */
    private long dirtyFlags = -1L;

    public ChatScreenBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // 16 is the slot count, one more than the highest index in viewIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, includes, viewIds));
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
        // Reports every id as set and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    private ChatScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: the first is slot 6
        // (chatButtonOne) and the second is slot 15 (chatView).
        super(bindingComponent, root, 0, (android.widget.Button) bindings[6], (android.view.View) bindings[15],
                (android.widget.Button) bindings[5], (android.widget.Button) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (android.widget.ImageView) bindings[14], (android.widget.ImageView) bindings[12],
                (rtl2.whitelabel.view.component.ProfileImageView) bindings[8],
                (android.widget.LinearLayout) bindings[9], (androidx.recyclerview.widget.RecyclerView) bindings[13],
                (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings read to find the root, then setRootTag links this binding to
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
