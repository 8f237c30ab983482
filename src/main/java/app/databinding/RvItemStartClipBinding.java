/*
 * Wraps one inflated list item view and exposes its child views to ItemStartClipBinding. The
 * public constructor walks the view tree once through mapBindings. The private constructor then
 * passes the found views to the superclass in slot order, registers this binding on the root and
 * marks it dirty. After that only dirtyFlags changes: invalidateAll sets it and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reads it, each under the instance
 * lock.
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
import rtl2.whitelabel.view.component.ThemedTextView;

import app.resources.ResourceIds;

/**
 * Binds no data. It resolves the views of rv_item_start_clip by id and keeps the layout root.
 */
public class RvItemStartClipBinding extends ItemStartClipBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps each view id to its slot in the array that mapBindings returns. The slot numbers must
   * match the indices cast in the private constructor, and the count passed to mapBindings must
   * exceed the highest slot.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * All bits set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  /**
   * If a listed id is absent from the layout, its slot stays null, and that null reaches the
   * matching superclass field.
   */
  public RvItemStartClipBinding(@Nullable DataBindingComponent _bindingComponent,
      @NonNull View _root) {
    // 7 slots: the root plus the ids in the static block.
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
      // Any nonzero value counts as pending, so 1 works as well as -1. Trace: construction leaves
      // -1, invalidateAll makes it 1, executeBindings makes it 0, and hasPendingBindings then
      // returns false.
      dirtyFlags = 1L;
    }
    // Runs after the lock is released and schedules a later executeBindings instead of calling it
    // directly.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id and stores nothing, because executeBindings reads no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  private RvItemStartClipBinding(DataBindingComponent _bindingComponent, View _root,
      Object[] bindingsRef) {
    // The superclass call must come first. Slots 1 to 6 are passed in the order the superclass
    // expects, and a cast throws ClassCastException if the layout uses a different view type at
    // that id.
    super(_bindingComponent, _root, 0, (LinearLayout) bindingsRef[1], (ImageView) bindingsRef[2], (AppCompatTextView) bindingsRef[3], (AppCompatTextView) bindingsRef[4], (ThemedTextView) bindingsRef[5], (ImageView) bindingsRef[6]);
    // Clears the plain tag on the root; mapBindings has already read it.
    ((View) bindingsRef[0]).setTag(null);
    // Records this binding on the root, so a binding lookup from the root view returns this
    // instance.
    setRootTag(_root);
    // Schedules the first executeBindings, which only zeroes dirtyFlags.
    invalidateAll();
  }

  static {
    viewsWithIds.put(ResourceIds.startClipContainer, 1);
    viewsWithIds.put(ResourceIds.ivStartClipImage, 2);
    viewsWithIds.put(ResourceIds.tvStartClipTitle, 3);
    viewsWithIds.put(ResourceIds.tvStartClipDuration, 4);
    viewsWithIds.put(ResourceIds.tvStartClipText, 5);
    viewsWithIds.put(ResourceIds.ivStartClipTextExpand, 6);
  }
}
