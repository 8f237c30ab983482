/*
 * Builds the binding for view_swing_o_meter on top of ProfileBindingBase. mapBindings returns
 * three slots: the root at 0 and the two indicator views at 1 and 2. Unlike the other
 * implementations here, the root slot itself is passed to the superclass as a ConstraintLayout, so
 * the layout's top view must be one. There are no variables, so the binding only tracks whether
 * executeBindings has run since the last invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import rtl2.whitelabel.R;

/**
 * Binds no data. It resolves the views of view_swing_o_meter by id and keeps the layout root.
 */
public class ChatListBindingImpl extends ProfileBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * All bits set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public ChatListBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, includedLayouts, viewsWithIds));
  }

  private ChatListBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindingsRef) {
    // The two indicators are passed up as plain Views, so a view of any type with those ids passes
    // the cast.
    super(_bindingComponent, _root, 0, (ConstraintLayout) bindingsRef[0], (View) bindingsRef[1], (View) bindingsRef[2]);
    // Clears the plain tag on the root; mapBindings has already read it.
    ((View) bindingsRef[0]).setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  static {
    // Slots 1 and 2 must stay aligned with bindingsRef[1] and bindingsRef[2] in the private
    // constructor.
    viewsWithIds.put(R.id.overallIndicator, 1);
    viewsWithIds.put(R.id.userIndicator, 2);
  }
}
