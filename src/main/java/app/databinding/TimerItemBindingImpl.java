/*
 * Concrete binding for timer_item that maps six ids into slots 1 to 6 of a 7-slot array and casts
 * them into TimerItemBinding's constructor arguments. It keeps slot 0 as its own root. With no
 * variables or observed fields, a binding pass only resets dirtyFlags. dirtyFlags starts at -1, so
 * the first hasPendingBindings call reports true.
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

import app.resources.ResourceIds;
import rtl2.whitelabel.view.component.TimerView;

public class TimerItemBindingImpl extends TimerItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout root;

  public TimerItemBindingImpl(@Nullable DataBindingComponent _bindingComponent,
      @NonNull View _root) {
    // Size 7 is slot 0 for the top view plus the six ids in the static block; absent views leave
    // null slots.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 7, includedLayouts, viewsWithIds));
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
    // Every variable id is reported as accepted, and nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  private TimerItemBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] bindingsRef) {
    // Each argument is taken from its slot: spacer from slot 5 (space id), icon from slot 1
    // (caption id), label from slot 3 (icon id), timer from slot 2 (detail id), subtitle from slot
    // 6 and caption from slot 4 (label id).
    super(_bindingComponent, _root, 0, (View) bindingsRef[5], (ImageView) bindingsRef[1], (AppCompatTextView) bindingsRef[3], (TimerView) bindingsRef[2], (AppCompatTextView) bindingsRef[6], (AppCompatTextView) bindingsRef[4]);
    root = (ConstraintLayout) bindingsRef[0];
    // Clears the tag mapBindings read on the top view. setRootTag then records this binding on
    // _root before invalidateAll schedules the first pass.
    root.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  static {
    viewsWithIds.put(ResourceIds.component_timer_item_caption, 1);

    viewsWithIds.put(ResourceIds.component_timer_item_detail, 2);

    viewsWithIds.put(ResourceIds.component_timer_item_icon, 3);

    viewsWithIds.put(ResourceIds.component_timer_item_label, 4);

    viewsWithIds.put(ResourceIds.component_timer_item_space, 5);

    viewsWithIds.put(ResourceIds.component_timer_item_subtitle, 6);
  }
}
