/*
 * Builds the holder for an ImageRowBinding list item. mapBindings scans the inflated tree once and
 * returns the root plus eleven id-matched views. The private constructor casts them to the types
 * the superclass declares, registers itself on the root and schedules a first executeBindings. No
 * data is ever bound, so dirtyFlags is the only state: invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reports it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

/**
 * Binds no data. It resolves the views of rv_item_start_social by id and keeps the layout root.
 */
public class RvItemStartSocialBinding extends ImageRowBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Eleven entries mapping ids to slots 1 to 11. It is shared by all instances and filled once, in
   * the static block.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * All bits set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  /**
   * If any of these ids is absent from the inflated layout, its slot is null, and a null reaches
   * the superclass field.
   */
  public RvItemStartSocialBinding(@Nullable DataBindingComponent _bindingComponent,
      @NonNull View _root) {
    // 12 slots: the root plus the ids in the static block.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 12, includedLayouts, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag makes hasPendingBindings return false until invalidateAll runs again.
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flag under the same lock that invalidateAll and executeBindings use.
      if (dirtyFlags != 0L) return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Stores 1, which is nonzero, then schedules a rebind outside the lock.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true without storing anything, because no expression in this binding reads a
    // variable.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  private RvItemStartSocialBinding(DataBindingComponent _bindingComponent, View _root,
      Object[] bindingsRef) {
    // Casts must match the real view classes: slot 4 must be a FrameLayout and slots 1 and 2
    // LinearLayouts, or construction throws ClassCastException.
    super(_bindingComponent, _root, 0, (LinearLayout) bindingsRef[1], (LinearLayout) bindingsRef[2], (ImageView) bindingsRef[3], (FrameLayout) bindingsRef[4], (ImageView) bindingsRef[5], (ImageView) bindingsRef[6], (AppCompatTextView) bindingsRef[7], (AppCompatTextView) bindingsRef[8], (AppCompatTextView) bindingsRef[9], (ImageView) bindingsRef[10], (ImageView) bindingsRef[11]);
    // Clears the plain tag on the root; mapBindings has already read it.
    ((View) bindingsRef[0]).setTag(null);
    setRootTag(_root);
    // Ends construction in the pending state, so the first frame triggers executeBindings.
    invalidateAll();
  }

  static {
    // The same container id key appears in other item bindings, but each class keeps its own
    // table.
    viewsWithIds.put(ResourceIds.container, 1);
    viewsWithIds.put(ResourceIds.rowLayout, 2);
    viewsWithIds.put(ResourceIds.imageView, 3);
    viewsWithIds.put(ResourceIds.badgeView, 4);
    viewsWithIds.put(ResourceIds.badgeImage, 5);
    viewsWithIds.put(ResourceIds.avatar, 6);
    viewsWithIds.put(ResourceIds.authorName, 7);
    viewsWithIds.put(ResourceIds.updatedAt, 8);
    viewsWithIds.put(ResourceIds.text, 9);
    viewsWithIds.put(ResourceIds.ivStartSocialContentImage, 10);
    // This is the highest slot, 11, so the array length passed to mapBindings is 12.
    viewsWithIds.put(ResourceIds.ivStartSocialContentPlayButton, 11);
  }
}
