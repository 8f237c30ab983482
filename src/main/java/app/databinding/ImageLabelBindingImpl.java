/*
 * Resolves the container, image and label of a poll question layout and passes them to
 * ImageLabelBinding without binding any data. The static block gives the three ids slots 1 to 3,
 * and the public constructor hands that map to mapBindings. The private constructor casts each
 * slot to its view type, clears the root tag, attaches the binding and calls invalidateAll.
 * dirtyFlags, guarded by the binding's lock, is set by invalidateAll, cleared by executeBindings
 * and read by hasPendingBindings.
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

import app.resources.ResourceIds;

/**
 * Binds no data. It resolves the views of rv_item_poll_question by id and keeps the layout root.
 */
public class ImageLabelBindingImpl extends ImageLabelBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * All bits set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public ImageLabelBindingImpl(@Nullable DataBindingComponent _bindingComponent,
      @NonNull View _root) {
    // 4 slots: the root plus the ids in the static block.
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  private ImageLabelBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] bindingsRef) {
    // Example: label has slot 3 in the static block, so bindingsRef[3] is cast to
    // AppCompatTextView; moving an id to another slot without changing its cast here throws
    // ClassCastException or passes the wrong view.
    super(_bindingComponent, _root, 0, (LinearLayout) bindingsRef[1], (ImageView) bindingsRef[2], (AppCompatTextView) bindingsRef[3]);
    // Clears the plain tag on the root; mapBindings has already read it.
    ((View) bindingsRef[0]).setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  static {
    viewsWithIds.put(ResourceIds.parentContainer, 1);
    viewsWithIds.put(ResourceIds.image, 2);
    viewsWithIds.put(ResourceIds.label, 3);
  }
}
