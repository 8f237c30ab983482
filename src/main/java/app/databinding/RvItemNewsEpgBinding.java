/*
 * Builds the binding for an EPG news row that holds two included time layouts and three views
 * found by id, and binds no data itself. mapBindings fills six slots: the root, the views by id,
 * and the two bindings of the view_epg_time_partial includes. The private constructor passes them
 * to EpgItemBinding in slot order and registers hourView and minuteView as contained bindings.
 * Each lifecycle method then also acts on both children: executing, checking and invalidating them
 * alongside dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Binds no data. It resolves the views of rv_item_news_epg by id and keeps the layout root.
 */
public class RvItemNewsEpgBinding extends EpgItemBinding {
  /**
   * Assigned in the static block together with its include table.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * All bits set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public RvItemNewsEpgBinding(@Nullable DataBindingComponent _bindingComponent,
      @NonNull View _root) {
    // 6 slots: the root plus the ids in the static block.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 6, includedLayouts, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
    // Runs the children in a fixed order, hourView then minuteView, after this binding's flag is
    // cleared.
    executeBindingsOn(hourView);
    executeBindingsOn(minuteView);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) return true;
    }
    // Checks the children outside the lock. A dirty child alone makes this binding report pending.
    if (hourView.hasPendingBindings()) return true;
    if (minuteView.hasPendingBindings()) return true;
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    // Both children are invalidated before the rebind request, so the next pass executes all
    // three.
    hourView.invalidateAll();
    minuteView.invalidateAll();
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

  private RvItemNewsEpgBinding(DataBindingComponent _bindingComponent, View _root,
      Object[] bindingsRef) {
    // Slots 1 and 2 are the FrameLayout and LinearLayout, slots 3 and 4 the two TwoTextBinding
    // includes, and slot 5 the Button. For example, epgButton at 5 is the last argument.
    super(_bindingComponent, _root, 0, (FrameLayout) bindingsRef[1], (LinearLayout) bindingsRef[2], (TwoTextBinding) bindingsRef[3], (TwoTextBinding) bindingsRef[4], (Button) bindingsRef[5]);
    // Clears the plain tag on the root; mapBindings has already read it.
    ((View) bindingsRef[0]).setTag(null);
    // Makes this binding the container of each time include, so their rebind requests go through
    // it.
    setContainedBinding(this.hourView);
    setContainedBinding(this.minuteView);
    setRootTag(_root);
    invalidateAll();
  }

  static {
    // The includes hang off the root (index 0); their bindings land in the slots named.
    includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    // Both includes use the same layout, and the slot array {3, 4} keeps them apart. Slots 1, 2
    // and 5 are left for the ids below, so 6 slots cover them all.
    includedLayouts.setIncludes(0,
        new String[] {"view_epg_time_partial", "view_epg_time_partial"},
        new int[] {3, 4},
        new int[] {LayoutIds.view_epg_time_partial, LayoutIds.view_epg_time_partial});
    // These slots must skip 3 and 4, which the includes already fill.
    viewsWithIds.put(ResourceIds.adContainer, 1);
    viewsWithIds.put(ResourceIds.llTimeContainer, 2);
    viewsWithIds.put(ResourceIds.epgButton, 5);
  }
}
