/*
 * Concrete binding for the news detail top block that holds no variables but contains the included
 * header binding. Construction maps seven slots (root, header include and five views), registers
 * the header as a contained binding and invalidates both. Each binding pass, pending check and
 * invalidation on this object is forwarded to the header, so the two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Binds no data. It resolves the views of rv_item_news_details_top by id and keeps the layout root.
 */
public class NewsFragmentBindingImpl extends NewsItemBinding3 {
  /**
   * Assigned in the static block, which runs at class load and so before any constructor uses it.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * All bits set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public NewsFragmentBindingImpl(@Nullable DataBindingComponent _bindingComponent,
      @NonNull View _root) {
    // 7 slots: the root plus the ids in the static block.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 7, includedLayouts, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
    // The header binding runs its own pass after this binding clears its flag.
    executeBindingsOn(newsHeader);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) return true;
    }
    // Pending work in the header also counts, even when this binding is clean.
    if (newsHeader.hasPendingBindings()) return true;
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    newsHeader.invalidateAll();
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

  private NewsFragmentBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] bindingsRef) {
    super(_bindingComponent, _root, 0, (NewsHeaderBinding) bindingsRef[1], (ImageView) bindingsRef[2], (LinearLayout) bindingsRef[3], (AppCompatTextView) bindingsRef[4], (AppCompatTextView) bindingsRef[5], (AppCompatTextView) bindingsRef[6]);
    // Clears the plain tag on the root; mapBindings has already read it.
    ((View) bindingsRef[0]).setTag(null);
    // Makes the header a child of this binding, so a rebind that the header requests is routed
    // through this binding.
    setContainedBinding(this.newsHeader);
    setRootTag(_root);
    invalidateAll();
  }

  static {
    // The includes hang off the root (index 0); their bindings land in the slots named.
    includedLayouts = new ViewDataBinding.IncludedLayouts(7);
    // Slot 1 gets the header binding built from rv_item_news_header_layout; the views found by id
    // take slots 2 to 6.
    includedLayouts.setIncludes(0,
        new String[] {"rv_item_news_header_layout"},
        new int[] {1},
        new int[] {LayoutIds.rv_item_news_header_layout});
    viewsWithIds.put(ResourceIds.image, 2);
    viewsWithIds.put(ResourceIds.contentLayout, 3);
    viewsWithIds.put(ResourceIds.sourceText, 4);
    viewsWithIds.put(ResourceIds.titleText, 5);
    viewsWithIds.put(ResourceIds.dateText, 6);
  }
}
