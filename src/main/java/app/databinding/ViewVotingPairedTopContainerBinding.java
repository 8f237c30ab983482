/*
 * Binding for the paired-voting top layout: one recycler view found by id, plus the included
 * rv_item_section and rv_item_vote_title layouts bound as child bindings. Every lifecycle call is
 * forwarded to those children. invalidateAll invalidates both, executeBindings runs both, and
 * hasPendingBindings is true while this binding or either child still has work. The contentBinding
 * and footerBinding fields are inherited from RecyclerBinding2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import rtl2.whitelabel.view.component.NonInteractiveRecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Binds no data. It resolves the views of view_voting_paired_top_container by id and keeps the layout root.
 */
public class ViewVotingPairedTopContainerBinding extends RecyclerBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * All bits set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public ViewVotingPairedTopContainerBinding(@Nullable DataBindingComponent _bindingComponent,
      @NonNull View _root) {
    // 4 slots: the root plus the ids in the static block.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, includedLayouts, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
    // Runs each child's pending work as part of this pass, after this binding's own flag is
    // cleared.
    executeBindingsOn(contentBinding);
    executeBindingsOn(footerBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) return true;
    }
    // Checked after the own flag, so a clean parent still reports work left in either included
    // binding.
    if (contentBinding.hasPendingBindings()) return true;
    if (footerBinding.hasPendingBindings()) return true;
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    // Both children are marked dirty before requestRebind, so the single scheduled pass finds work
    // in them too.
    contentBinding.invalidateAll();
    footerBinding.invalidateAll();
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

  private ViewVotingPairedTopContainerBinding(DataBindingComponent _bindingComponent, View _root,
      Object[] bindingsRef) {
    // Slot 1 is the recycler view from viewsWithIds. Slots 2 and 3 hold the include bindings set
    // up in the static block, cast to SingleTextBase and HeaderTextBase.
    super(_bindingComponent, _root, 0, (NonInteractiveRecyclerView) bindingsRef[1], (SingleTextBase) bindingsRef[2], (HeaderTextBase) bindingsRef[3]);
    // Clears the plain tag on the root; mapBindings has already read it.
    ((View) bindingsRef[0]).setTag(null);
    // Registering the children makes this binding their container, so their rebind requests are
    // routed through it.
    setContainedBinding(this.contentBinding);
    setContainedBinding(this.footerBinding);
    setRootTag(_root);
    invalidateAll();
  }

  static {
    // The includes hang off the root (index 0); their bindings land in the slots named.
    includedLayouts = new ViewDataBinding.IncludedLayouts(4);
    includedLayouts.setIncludes(0,
        new String[] {"rv_item_section", "rv_item_vote_title"},
        new int[] {2, 3},
        new int[] {LayoutIds.rv_item_section, LayoutIds.rv_item_vote_title});
    // Only the recycler view is found by id; slots 2 and 3 come from the includes above, which is
    // why the array needs 4 slots.
    viewsWithIds.put(ResourceIds.recyclerView, 1);
  }
}
