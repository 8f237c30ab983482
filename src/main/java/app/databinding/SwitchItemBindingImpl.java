/*
 * Concrete binding for switch_item that maps the label id to slot 1 and the switch id to slot 2.
 * mapBindings fills a 3-slot array from that table, and the private constructor casts the slots
 * into SwitchItemBinding's fields. Slot 0, the top ConstraintLayout, becomes the root field. There
 * are no variables, so executeBindings only marks the binding clean.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class SwitchItemBindingImpl extends SwitchItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * Starts at -1 so the first hasPendingBindings call reports work pending.
   */
  private long dirtyFlags = -1L;

  public SwitchItemBindingImpl(@Nullable DataBindingComponent _bindingComponent,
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
    // Accepts any variable id without storing it.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  private SwitchItemBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] bindingsRef) {
    // switchView takes slot 2 and label takes slot 1, matching the table below.
    super(_bindingComponent, _root, 0, (ConstraintLayout) bindingsRef[0], (SwitchCompat) bindingsRef[2], (AppCompatTextView) bindingsRef[1]);
    // Clears the tag mapBindings used on the top view before setRootTag records this binding on
    // _root.
    root.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  static {
    viewsWithIds.put(ResourceIds.viewability_switch_item_label, 1);

    viewsWithIds.put(ResourceIds.viewability_switch_item_switch, 2);
  }
}
