/*
 * Builds the binding for chat_view on top of ChatViewBinding. mapBindings fills a seven-slot
 * array: the root at 0 and, at 1 to 6, the six views registered in viewsWithIds. The private
 * constructor casts these and passes them up in the superclass's parameter order. No data is
 * bound; dirtyFlags only records whether executeBindings has run since invalidateAll, and every
 * read and write of it is synchronized on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import rtl2.whitelabel.R;
import rtl2.whitelabel.view.component.ThemedImageView;

/**
 * Binds no data. It resolves the views of chat_view by id and keeps the layout root.
 */
public class ChatViewBindingImpl extends ChatViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * All bits set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public ChatViewBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    // Seven slots: the root plus the six ids in the static block.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 7, includedLayouts, viewsWithIds));
  }

  private ChatViewBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindingsRef) {
    super(_bindingComponent, _root, 0, (RecyclerView) bindingsRef[1], (AppCompatEditText) bindingsRef[2], (ThemedImageView) bindingsRef[3], (FrameLayout) bindingsRef[4], (AppCompatTextView) bindingsRef[5], (ConstraintLayout) bindingsRef[6]);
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
    // Called outside the lock and after the flag is set, so a rebind started from here sees the
    // dirty state.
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
    viewsWithIds.put(R.id.chatRecycler, 1);
    // The input view's id is message_input, while its slot feeds the chatInput field.
    viewsWithIds.put(R.id.message_input, 2);
    viewsWithIds.put(R.id.sendButton, 3);
    viewsWithIds.put(R.id.chatBanner, 4);
    viewsWithIds.put(R.id.chatPauseLabel, 5);
    viewsWithIds.put(R.id.chatInputConstraint, 6);
  }
}
