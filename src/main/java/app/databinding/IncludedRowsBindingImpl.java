/*
 * Concrete binding for included_rows that fills a 3-slot array, keeps slot 0 as the rows
 * LinearLayout and wraps each found row view in ImageTextBinding2. It has no variables or observed
 * fields, so a binding pass only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class IncludedRowsBindingImpl extends IncludedRowsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * -1 keeps hasPendingBindings true until the first pass sets it to 0.
   */
  private long dirtyFlags = -1L;

  public IncludedRowsBindingImpl(@Nullable DataBindingComponent _bindingComponent,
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  private IncludedRowsBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] bindingsRef) {
    // first is built from slot 2 (simple_info) and second from slot 1 (root_rows). Each is null
    // when mapBindings did not find that view.
    super(_bindingComponent, _root, 0, (LinearLayout) bindingsRef[0], bindingsRef[2] != null ? ImageTextBinding2.bind((View) bindingsRef[2]) : null, bindingsRef[1] != null ? ImageTextBinding2.bind((View) bindingsRef[1]) : null);
    // Clears the tag mapBindings used on the top view; the LinearLayout in slot 0 is also the rows
    // field.
    rows.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  static {
    viewsWithIds.put(ResourceIds.root_rows, 1);

    viewsWithIds.put(ResourceIds.simple_info, 2);
  }
}
