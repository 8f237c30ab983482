/*
 * Concrete binding that collects three text views by id into a 4-slot array and passes them to the
 * TitleSubtitleDetailBinding constructor. It keeps the top ConstraintLayout in its own root field.
 * The static table assigns the title, subtitle and detail ids to slots 1, 2 and 3. Binding passes
 * have no expressions to evaluate and only clear dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class TextRowBindingImpl extends TitleSubtitleDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout root;

  public TextRowBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    // Size 4 is slot 0 for the top view plus the three mapped ids; a view not found leaves a null
    // slot.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, includedLayouts, viewsWithIds));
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

  private TextRowBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] bindingsRef) {
    // Slots are passed in order 3, 2, 1, so the view with the detail id is the first text argument
    // and the view with the title id is the last.
    super(_bindingComponent, _root, 0, (AppCompatTextView) bindingsRef[3], (AppCompatTextView) bindingsRef[2], (AppCompatTextView) bindingsRef[1]);
    root = (ConstraintLayout) bindingsRef[0];
    // Clears the tag read by mapBindings; setRootTag then lets the root view lead back to this
    // binding.
    root.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  static {
    viewsWithIds.put(ResourceIds.component_title_subtitle_detail_title, 1);

    viewsWithIds.put(ResourceIds.component_title_subtitle_detail_subtitle, 2);

    viewsWithIds.put(ResourceIds.component_title_subtitle_detail_detail, 3);
  }
}
