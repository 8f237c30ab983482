/*
 * Concrete binding that maps eleven ids of its layout to views and passes them to FlipperBinding's
 * constructor; it binds no variables. The public constructor has mapBindings collect the views
 * into an array indexed by the slots set in the static block. The private constructor then tags
 * the root with this binding and marks it dirty. executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import rtl2.whitelabel.R;

/**
 * Binds no data. It resolves the views of rv_item_top_flop_options_item, one top/flop option cell, by id and keeps the layout root.
 */
public class PlayerControlsBindingImpl extends FlipperBinding {
  /**
   * No included layouts, so mapBindings resolves only the ids listed in viewsWithIds.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps each view id to its slot in the bindingsRef array; the static block fills it once at
   * class load, before any instance exists.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * All bits set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public PlayerControlsBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    // 12 slots: index 0 holds the root and indexes 1 to 11 hold the ids from the static block.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 12, includedLayouts, viewsWithIds));
  }

  private PlayerControlsBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindingsRef) {
    // Slot numbers line up with the static block: R.id.secondCard in slot 5, for example, is cast
    // to ConstraintLayout and passed as the fifth view. A changed slot or view type throws
    // ClassCastException here.
    super(_bindingComponent, _root, 0, (ImageView) bindingsRef[1], (ConstraintLayout) bindingsRef[2], (AppCompatTextView) bindingsRef[3], (ViewFlipper) bindingsRef[4], (ConstraintLayout) bindingsRef[5], (ImageView) bindingsRef[6], (AppCompatTextView) bindingsRef[7], (AppCompatImageView) bindingsRef[8], (ConstraintLayout) bindingsRef[9], (AppCompatTextView) bindingsRef[10], (ViewFlipper) bindingsRef[11]);
    // Clears the plain tag on the root; mapBindings has already read it.
    ((View) bindingsRef[0]).setTag(null);
    // Stores this binding on the root view once the plain tag is gone, so the library can find the
    // binding from the view.
    setRootTag(_root);
    // Sets the dirty flag and requests a rebind, so executeBindings runs once even though there is
    // nothing to bind.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass; hasPendingBindings returns false afterwards.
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
      // Any nonzero value means pending; 1L is enough because no variable has its own bit.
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
    // The local field count is 0, so no observable field exists to report a change.
    return false;
  }

  static {
    // Each slot number here must match the index cast in the private constructor.
    viewsWithIds.put(R.id.logoImage, 1);
    viewsWithIds.put(R.id.firstCard, 2);
    viewsWithIds.put(R.id.firstTitle, 3);
    viewsWithIds.put(R.id.firstFlipper, 4);
    viewsWithIds.put(R.id.secondCard, 5);
    viewsWithIds.put(R.id.secondImage, 6);
    viewsWithIds.put(R.id.secondTitle, 7);
    viewsWithIds.put(R.id.secondIcon, 8);
    viewsWithIds.put(R.id.thirdCard, 9);
    viewsWithIds.put(R.id.thirdTitle, 10);
    viewsWithIds.put(R.id.thirdFlipper, 11);
  }
}
