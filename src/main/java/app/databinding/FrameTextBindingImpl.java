/*
 * Concrete binding for frame_text that locates its views once and has no variables or expressions
 * to evaluate. The public constructor collects views into a slot array using the id-to-slot table
 * built in the static block. The private constructor then casts each slot into the fields of
 * FrameTextBinding. dirtyFlags tracks whether a binding pass is pending; because executeBindings
 * has nothing to write, a pass only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class FrameTextBindingImpl extends FrameTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * Starts at -1 so hasPendingBindings reports true until the first executeBindings pass resets it
   * to 0.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout root2;

  public FrameTextBindingImpl(@Nullable DataBindingComponent _bindingComponent,
      @NonNull View _root) {
    // mapBindings fills a 5-slot array: slot 0 holds the top ConstraintLayout and slots 1 to 4
    // hold the ids registered below. A view absent from the layout leaves its slot null.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, includedLayouts, viewsWithIds));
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
    // Reports every variable id as accepted while storing nothing; no field of this class reads a
    // variable.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  private FrameTextBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] bindingsRef) {
    // Slot order follows the table below. For example, the view with id viewibility_text_search
    // sits in slot 3 and becomes first, while viewibility_text_placeholder in slot 2 becomes
    // second.
    super(_bindingComponent, _root, 0, (ConstraintLayout) bindingsRef[1], (FrameLayout) bindingsRef[4], (AppCompatTextView) bindingsRef[3], (AppCompatTextView) bindingsRef[2]);
    root2 = (ConstraintLayout) bindingsRef[0];
    // Clears the tag mapBindings read from the top view; setRootTag then stores this binding on
    // _root for later lookups.
    root2.setTag(null);
    setRootTag(_root);
    // Marks everything dirty and schedules a rebind, which for this class only resets dirtyFlags.
    invalidateAll();
  }

  static {
    viewsWithIds.put(ResourceIds.viewibility_text, 1);

    viewsWithIds.put(ResourceIds.viewibility_text_placeholder, 2);

    viewsWithIds.put(ResourceIds.viewibility_text_search, 3);

    viewsWithIds.put(ResourceIds.viewibility_text_search_container, 4);
  }
}
