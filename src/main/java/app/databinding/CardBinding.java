/*
 * Builds the binding for rv_item_teaser_roll_news on top of ItemCardBinding. mapBindings fills an
 * eight-slot array from the view tree. The private constructor casts slots 2 to 6 to their view
 * types and wraps the views at slots 1 and 7 in SingleTextBinding2 and ViewItemInfoBinding through
 * their bind methods, then passes everything to the superclass. The dirty flag only records
 * whether executeBindings has run since the last invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

/**
 * Binds no data. It resolves the views of rv_item_teaser_roll_news by id and keeps the layout root.
 */
public class CardBinding extends ItemCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * All bits set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public CardBinding(@Nullable DataBindingComponent _bindingComponent,
      @NonNull View _root) {
    // 8 slots: the root plus the ids in the static block.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 8, includedLayouts, viewsWithIds));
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
    // Reports success for every variable id while storing nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  private CardBinding(DataBindingComponent _bindingComponent, View _root,
      Object[] bindingsRef) {
    // Slots 1 and 7 hold the header and itemInfo views; binding them here gives the superclass
    // nested binding objects in place of bare views.
    super(_bindingComponent, _root, 0, SingleTextBinding2.bind((View) bindingsRef[1]), (ImageView) bindingsRef[2], (AppCompatTextView) bindingsRef[3], (AppCompatTextView) bindingsRef[4], (AppCompatTextView) bindingsRef[5], (AppCompatTextView) bindingsRef[6], ViewItemInfoBinding.bind((View) bindingsRef[7]));
    // Clears the plain tag on the root; mapBindings has already read it.
    ((View) bindingsRef[0]).setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  static {
    // Slot numbers here must match the indexes read in the private constructor; changing one
    // without the other would cast the wrong view.
    viewsWithIds.put(ResourceIds.header, 1);
    viewsWithIds.put(ResourceIds.image, 2);
    viewsWithIds.put(ResourceIds.label, 3);
    viewsWithIds.put(ResourceIds.title, 4);
    viewsWithIds.put(ResourceIds.date, 5);
    viewsWithIds.put(ResourceIds.subtitle, 6);
    viewsWithIds.put(ResourceIds.itemInfo, 7);
  }
}
