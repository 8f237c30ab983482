/*
 * Concrete binding for a five-slot list item layout whose views are handed to the
 * ImageTextBinding3 constructor. The static table maps two ids from ResourceIds and two from R.id
 * to slots 1 to 4, and mapBindings collects the matching views. The private constructor casts them
 * into the superclass arguments while keeping slot 0 as its own root. Binding passes only clear
 * dirtyFlags, as there are no variables or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;
import rtl2.whitelabel.R;

public class ImageTextItemBindingImpl extends ImageTextBinding3 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout root;

  public ImageTextItemBindingImpl(@Nullable DataBindingComponent _bindingComponent,
      @NonNull View _root) {
    // Array size 5 covers slot 0 plus the four ids registered in the static block. A missing view
    // leaves its slot null, and the casts below pass that null on unchanged.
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  private ImageTextItemBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] bindingsRef) {
    // Arguments go in slot order 2, 3, 4, 1. The view registered as
    // component_list_image_text_item_label is passed first as an ImageView, followed by the
    // container FrameLayout, the badge ImageView and the icon-id view as a text view.
    super(_bindingComponent, _root, 0, (ImageView) bindingsRef[2], (FrameLayout) bindingsRef[3], (ImageView) bindingsRef[4], (AppCompatTextView) bindingsRef[1]);
    root = (ConstraintLayout) bindingsRef[0];
    // Clears the tag mapBindings read on the top view; setRootTag then ties this binding to _root.
    root.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  static {
    viewsWithIds.put(ResourceIds.component_list_image_text_item_icon, 1);

    viewsWithIds.put(ResourceIds.component_list_image_text_item_label, 2);

    // These two ids come from R.id rather than ResourceIds; both sources feed the same slot table.
    viewsWithIds.put(R.id.component_list_image_text_item_container, 3);

    viewsWithIds.put(R.id.component_list_image_text_item_badge, 4);
  }
}
