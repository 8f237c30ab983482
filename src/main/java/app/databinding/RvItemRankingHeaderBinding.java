/*
 * Wraps an inflated rv_item_ranking_header tree and keeps three of its views as public fields.
 * mapBindings fills four slots: the root at 0, and the views the static block maps to 1, 2 and 3.
 * The private constructor casts those three in order to the vote title, the timer and the ad
 * label. The static bind method finds or creates the binding for an existing view through the
 * library's layout-id bind. Only dirtyFlags changes after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import rtl2.whitelabel.view.component.TimerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Binds no data. It resolves the vote title, timer and ad label of the rv_item_ranking_header layout by id and keeps the layout root.
 */
public class RvItemRankingHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvVoteTitle;

  @NonNull
  public final TimerView rankingTimer;

  @NonNull
  public final AppCompatTextView adsTv;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * All bits set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public RvItemRankingHeaderBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    // Four slots are the root plus the three mapped ids; an id index of 4 or more would fall
    // outside the array.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, includedLayouts, viewsWithIds));
  }

  private RvItemRankingHeaderBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindingsRef) {
    // A local field count of 0 means no observable fields are tracked, which matches onFieldChange
    // always returning false.
    super(_bindingComponent, _root, 0);
    this.tvVoteTitle = (AppCompatTextView) bindingsRef[1];
    this.rankingTimer = (TimerView) bindingsRef[2];
    this.adsTv = (AppCompatTextView) bindingsRef[3];
    // Clears the plain tag on the root; mapBindings has already read it.
    ((View) bindingsRef[0]).setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @NonNull
  public static RvItemRankingHeaderBinding bind(@NonNull View view) {
    // The view is expected to be the root of an rv_item_ranking_header tree; the binding returned
    // for it is cast to this class.
    return (RvItemRankingHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.rv_item_ranking_header);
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

  static {
    viewsWithIds.put(ResourceIds.tvVoteTitle, 1);
    viewsWithIds.put(ResourceIds.rankingTimer, 2);
    viewsWithIds.put(ResourceIds.adsTv, 3);
  }
}
