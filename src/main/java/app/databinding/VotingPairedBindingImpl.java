/*
 * Data binding that hands eight views found by id, plus the root, to FragmentVotingBinding, and
 * binds no data. The public constructor has mapBindings fill a nine-slot array using the
 * id-to-slot table from the static block. The private constructor casts each slot to its view type
 * and passes them up, then clears the root's plain tag, tags the root and calls invalidateAll. The
 * remaining overrides only track the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import rtl2.whitelabel.voting.paired.VotingPairedBottomContainer;
import rtl2.whitelabel.voting.paired.VotingPairedTopContainer;

import app.resources.ResourceIds;

/**
 * Binds no data. It resolves the views of fragment_voting by id and keeps the layout root.
 */
public class VotingPairedBindingImpl extends FragmentVotingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * All bits set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public VotingPairedBindingImpl(@Nullable DataBindingComponent _bindingComponent,
      @NonNull View _root) {
    // 9 slots: the root plus the ids in the static block.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 9, includedLayouts, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  /**
   * True from construction until the first executeBindings, and again after each invalidateAll.
   */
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

  /**
   * Accepts any id, keeps nothing and reports success.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  private VotingPairedBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] bindingsRef) {
    // The root at slot 0 must be a ConstraintLayout and goes in as the last argument. Slots 2 and
    // 4 must be the VotingPairedBottomContainer and VotingPairedTopContainer views, or the casts
    // throw ClassCastException.
    super(_bindingComponent, _root, 0, (ImageView) bindingsRef[1], (VotingPairedBottomContainer) bindingsRef[2], (LinearLayout) bindingsRef[3], (VotingPairedTopContainer) bindingsRef[4], (ProgressBar) bindingsRef[5], (RecyclerView) bindingsRef[6], (AppCompatTextView) bindingsRef[7], (FrameLayout) bindingsRef[8], (ConstraintLayout) bindingsRef[0]);
    // Clears the plain tag on the root; mapBindings has already read it.
    ((View) bindingsRef[0]).setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  static {
    // Slot numbers must match the indexes cast in the private constructor; for example, imageView
    // is slot 1 and arrives as an ImageView. Adding an id needs a new slot and a larger count in
    // the public constructor.
    viewsWithIds.put(ResourceIds.imageView, 1);
    viewsWithIds.put(ResourceIds.bottomContainer, 2);
    viewsWithIds.put(ResourceIds.contentContainer, 3);
    viewsWithIds.put(ResourceIds.topContainer, 4);
    viewsWithIds.put(ResourceIds.progressBar, 5);
    viewsWithIds.put(ResourceIds.recyclerView, 6);
    viewsWithIds.put(ResourceIds.titleText, 7);
    viewsWithIds.put(ResourceIds.frameLayout, 8);
  }
}
