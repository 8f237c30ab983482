/*
 * Concrete binding that maps a toolbar include and a frame into a 3-slot array and wraps the
 * include in its own ToolbarBinding. Slot 1 (root_toolbar_included) and slot 2
 * (root_toolbar_frame) come from the static table. Slot 0 is the top ConstraintLayout, kept in
 * root. There are no variables, so binding passes only clear dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class IncludedFrameBindingImpl extends IncludedFrameBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout root;

  public IncludedFrameBindingImpl(@Nullable DataBindingComponent _bindingComponent,
      @NonNull View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, includedLayouts, viewsWithIds));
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
    // Every variable id is accepted and ignored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  private IncludedFrameBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] bindingsRef) {
    // The included view is bound only when mapBindings found it; otherwise included stays null.
    super(_bindingComponent, _root, 0, bindingsRef[1] != null ? ToolbarBinding.bind((View) bindingsRef[1]) : null, (FrameLayout) bindingsRef[2]);
    root = (ConstraintLayout) bindingsRef[0];
    // Removes the tag on the top view. setRootTag then stores this binding on _root, and
    // invalidateAll schedules the first pass.
    root.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  static {
    viewsWithIds.put(ResourceIds.root_toolbar_included, 1);

    viewsWithIds.put(ResourceIds.root_toolbar_frame, 2);
  }
}
