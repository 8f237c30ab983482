/*
 * Resolves the views of the fragment_swiper layout for SwiperScreenBinding. The static block maps
 * eleven R.id values to slots 1 to 11. mapBindings fills a twelve-slot array from the root, with
 * the root itself in slot 0. The private constructor casts each slot to the timer, results list,
 * card stack, page indicator, layouts, texts and two buttons. No variables exist, so later passes
 * only reset dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.rd.PageIndicatorView2;
import com.yuyakaido.android.cardstackview.CardStackView;
import rtl2.whitelabel.R;
import rtl2.whitelabel.view.component.TimerView;

/**
 * Binds no data. It resolves the views of fragment_swiper by id and keeps the layout root.
 */
public class SwiperBinding extends SwiperScreenBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * All bits set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public SwiperBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    // 12 is the root plus the eleven ids put in the static block.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 12, includedLayouts, viewsWithIds));
  }

  private SwiperBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindingsRef) {
    // Casts follow the slot numbers below, e.g. slots 7 and 8 are the primary and secondary
    // AppCompatButtons; the values reach SwiperScreenBinding's constructor in its parameter order.
    super(_bindingComponent, _root, 0, (TimerView) bindingsRef[1], (RecyclerView) bindingsRef[2], (CardStackView) bindingsRef[3], (PageIndicatorView2) bindingsRef[4], (LinearLayout) bindingsRef[5], (AppCompatTextView) bindingsRef[6], (AppCompatButton) bindingsRef[7], (AppCompatButton) bindingsRef[8], (AppCompatTextView) bindingsRef[9], (LinearLayout) bindingsRef[10], (AppCompatTextView) bindingsRef[11]);
    // Clears the plain tag on the root; mapBindings has already read it.
    ((View) bindingsRef[0]).setTag(null);
    setRootTag(_root);
    invalidateAll();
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
      // True while any flag bit is set; there are no child bindings to ask.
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
    // Changing a slot here means changing the matching cast and the array size in the public
    // constructor too; slot 0 belongs to the root.
    viewsWithIds.put(R.id.tvTimer, 1);
    viewsWithIds.put(R.id.rvResults, 2);
    viewsWithIds.put(R.id.cardStack, 3);
    viewsWithIds.put(R.id.pagerIndicator, 4);
    viewsWithIds.put(R.id.dotsLayout, 5);
    viewsWithIds.put(R.id.footerText, 6);
    viewsWithIds.put(R.id.primaryButton, 7);
    viewsWithIds.put(R.id.secondaryButton, 8);
    viewsWithIds.put(R.id.headlineText, 9);
    viewsWithIds.put(R.id.footerLayout, 10);
    viewsWithIds.put(R.id.tvText, 11);
  }
}
