/*
 * Builds the binding for a podcast feed row whose content comes from an included layout,
 * rv_item_podcast_layout, and binds no data itself. mapBindings fills slot 1 with the binding of
 * that include, and the private constructor passes it to PodcastItemBinding2. It also registers
 * podcastLayout as a contained binding. Each lifecycle call then goes one level down:
 * executeBindings runs the child's pending bindings, hasPendingBindings also asks the child, and
 * invalidateAll invalidates the child before asking for its own rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Binds no data. It resolves the views of rv_item_feed_podcast by id and keeps the layout root.
 */
public class RvItemFeedPodcastBinding extends PodcastItemBinding2 {
  /**
   * Assigned in the static block, because it needs a setIncludes call after construction.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * All bits set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public RvItemFeedPodcastBinding(@Nullable DataBindingComponent _bindingComponent,
      @NonNull View _root) {
    // 2 slots: the root plus the ids in the static block.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 2, includedLayouts, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
    // Runs podcastLayout's pending bindings as part of this pass, after this binding's own flag is
    // cleared.
    executeBindingsOn(podcastLayout);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) return true;
    }
    // The child is checked outside the lock, so this returns true when only the included layout is
    // dirty.
    if (podcastLayout.hasPendingBindings()) return true;
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    // Invalidates the child first so that the rebind scheduled next finds both levels pending.
    podcastLayout.invalidateAll();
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

  private RvItemFeedPodcastBinding(DataBindingComponent _bindingComponent, View _root,
      Object[] bindingsRef) {
    // Slot 1 holds the included layout's binding rather than a View, which is why it is cast to
    // EmojiFeedItemBinding.
    super(_bindingComponent, _root, 0, (EmojiFeedItemBinding) bindingsRef[1]);
    // Clears the plain tag on the root; mapBindings has already read it.
    ((View) bindingsRef[0]).setTag(null);
    // Sets this binding as podcastLayout's container, so the child's rebind requests go through
    // this binding.
    setContainedBinding(this.podcastLayout);
    setRootTag(_root);
    invalidateAll();
  }

  static {
    // The includes hang off the root (index 0); their bindings land in the slots named.
    includedLayouts = new ViewDataBinding.IncludedLayouts(2);
    // Size 2 covers slot 0 for the root and slot 1 for the include. The include's binding lands in
    // slot 1.
    includedLayouts.setIncludes(0,
        new String[] {"rv_item_podcast_layout"},
        new int[] {1},
        new int[] {LayoutIds.rv_item_podcast_layout});
  }
}
