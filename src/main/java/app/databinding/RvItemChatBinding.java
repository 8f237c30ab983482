/*
 * Builds the binding for a chat message row by resolving eleven views by id, and it binds no data.
 * mapBindings walks the root's view tree and drops each view whose id is in viewsWithIds into its
 * slot. The private constructor then casts slots 1 to 11 and hands them to MessageItemBinding in
 * slot order. dirtyFlags is the only state of its own: invalidateAll raises it and schedules a
 * rebind, and executeBindings lowers it without touching any view.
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
import rtl2.whitelabel.R;
import rtl2.whitelabel.view.component.ProfileImageView;

/**
 * Binds no data. It resolves the views of rv_item_chat by id and keeps the layout root.
 */
public class RvItemChatBinding extends MessageItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Holds id-to-slot pairs that mapBindings consults while it walks the tree; its slot numbers
   * must match the casts in the private constructor.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * All bits set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public RvItemChatBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    // Slot count 12 is the root at 0 plus the 11 ids numbered 1 to 11 in the static block. Adding
    // an id means raising this count, or its slot falls outside the array.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 12, includedLayouts, viewsWithIds));
  }

  private RvItemChatBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindingsRef) {
    // Argument order follows slot numbers, so avatarImage at slot 4 is cast to ProfileImageView
    // and avatarBackground at slot 5 stays a plain View. A mismatched type throws
    // ClassCastException here.
    super(_bindingComponent, _root, 0, (AppCompatTextView) bindingsRef[1], (AppCompatTextView) bindingsRef[2], (AppCompatTextView) bindingsRef[3], (ProfileImageView) bindingsRef[4], (View) bindingsRef[5], (ImageView) bindingsRef[6], (ImageView) bindingsRef[7], (AppCompatTextView) bindingsRef[8], (AppCompatTextView) bindingsRef[9], (AppCompatTextView) bindingsRef[10], (LinearLayout) bindingsRef[11]);
    // Clears the plain tag on the root; mapBindings has already read it.
    ((View) bindingsRef[0]).setTag(null);
    setRootTag(_root);
    // Leaves the binding pending so that the first frame runs executeBindings.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only the flag is reset, because nothing here writes to a view.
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
    // Accepts any variable id and ignores the value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Reports no change because there are no observed fields.
    return false;
  }

  static {
    viewsWithIds.put(R.id.likeButton, 1);
    viewsWithIds.put(R.id.reportButton, 2);
    viewsWithIds.put(R.id.userName, 3);
    viewsWithIds.put(R.id.avatarImage, 4);
    viewsWithIds.put(R.id.avatarBackground, 5);
    viewsWithIds.put(R.id.avatarOverlay, 6);
    viewsWithIds.put(R.id.shareButton, 7);
    viewsWithIds.put(R.id.likesCount, 8);
    viewsWithIds.put(R.id.messageText, 9);
    viewsWithIds.put(R.id.timeText, 10);
    viewsWithIds.put(R.id.contentContainer, 11);
  }
}
