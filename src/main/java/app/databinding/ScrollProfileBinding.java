/*
 * Resolves the views of the fragment_swing_o_meter layout and passes them to
 * ComplexItemBindingBase. The static block assigns seven R.id values to slots 1 to 7. mapBindings
 * fills an eight-slot array from the root, with the root itself in slot 0. The private constructor
 * casts each slot to the swing-o-meter, two avatars, the timer, two texts and an image, and
 * nothing is bound afterwards.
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
import rtl2.whitelabel.R;
import rtl2.whitelabel.modules.news.swingometer.SwingOMeterView;
import rtl2.whitelabel.view.component.AvatarView;
import rtl2.whitelabel.view.component.TimerView;

/**
 * Binds no data. It resolves the views of fragment_swing_o_meter by id and keeps the layout root.
 */
public class ScrollProfileBinding extends ComplexItemBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * All bits set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public ScrollProfileBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    // 8 is the root in slot 0 plus the seven mapped ids.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 8, includedLayouts, viewsWithIds));
  }

  private ScrollProfileBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindingsRef) {
    // Slot order must match the static block: slots 2 and 3 are avatarFirst and avatarSecond, both
    // cast to AvatarView, so swapping them would still compile.
    super(_bindingComponent, _root, 0, (SwingOMeterView) bindingsRef[1], (AvatarView) bindingsRef[2], (AvatarView) bindingsRef[3], (TimerView) bindingsRef[4], (AppCompatTextView) bindingsRef[5], (AppCompatTextView) bindingsRef[6], (ImageView) bindingsRef[7]);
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
    // A listed id that is absent from the layout leaves its slot null, and the constructor passes
    // that null on to the base class.
    viewsWithIds.put(R.id.swingOMeter, 1);
    viewsWithIds.put(R.id.avatarFirst, 2);
    viewsWithIds.put(R.id.avatarSecond, 3);
    viewsWithIds.put(R.id.timerView, 4);
    viewsWithIds.put(R.id.adsTv, 5);
    viewsWithIds.put(R.id.subtitleText, 6);
    viewsWithIds.put(R.id.imageView, 7);
  }
}
