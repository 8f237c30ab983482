/*
 * Concrete binding for image_text with three mapped views and no variables. The static table
 * assigns the icon id to slot 1 and the label id to slot 2, and mapBindings fills a 3-slot array
 * from it. The private constructor hands those slots to ImageTextBinding. Slot 0, the top
 * ConstraintLayout, doubles as the container field.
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

public class ImageTextBindingImpl extends ImageTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * -1 marks a pending first pass; executeBindings resets it to 0 and invalidateAll sets it to 1.
   */
  private long dirtyFlags = -1L;

  public ImageTextBindingImpl(@Nullable DataBindingComponent _bindingComponent,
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
    // Every variable id is reported as accepted, and nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // No observable field is tracked (local field count is 0), so no field change ever triggers a
    // rebind.
    return false;
  }

  private ImageTextBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] bindingsRef) {
    super(_bindingComponent, _root, 0, (ImageView) bindingsRef[1], (ConstraintLayout) bindingsRef[0], (AppCompatTextView) bindingsRef[2]);
    // Clears the tag on the top view that mapBindings used to find it, before setRootTag records
    // this binding on _root.
    container.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  static {
    viewsWithIds.put(ResourceIds.component_image_text_item_icon, 1);

    viewsWithIds.put(ResourceIds.component_image_text_item_label, 2);
  }
}
