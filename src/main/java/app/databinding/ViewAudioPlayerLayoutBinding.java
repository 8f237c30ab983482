/*
 * Data binding for the podcast block that binds no values and exposes five views. The static map
 * gives each view id a slot from 1 to 5, mapBindings fills a six-slot array with the root at 0,
 * and the private constructor casts each slot to its field type. After construction the binding is
 * dirty until the first rebind clears the flags.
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
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView;

/**
 * Binds no data. The podcast block of view_audio_player_layout: image, title, subtitle, date and the emojis.
 */
public class ViewAudioPlayerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView dateView;

  @NonNull
  public final EmojiContainerView llEmojisContanier;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * All bits set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public ViewAudioPlayerLayoutBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    // Six slots: the root at 0 plus the five ids in the static block.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 6, includedLayouts, viewsWithIds));
  }

  private ViewAudioPlayerLayoutBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindingsRef) {
    super(_bindingComponent, _root, 0);
    // Each index here must match the one put for that id below; a mismatch casts the wrong view,
    // throwing ClassCastException or filling the wrong field.
    this.imageView = (ImageView) bindingsRef[1];
    this.titleView = (AppCompatTextView) bindingsRef[2];
    this.subtitleView = (AppCompatTextView) bindingsRef[3];
    this.dateView = (AppCompatTextView) bindingsRef[4];
    this.llEmojisContanier = (EmojiContainerView) bindingsRef[5];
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
    // Reports every variable as accepted, though nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // No observable fields are tracked, so no change ever marks the binding dirty.
    return false;
  }

  static {
    // Indices 1 to 5 follow the field order; adding a view needs a new index here, a larger slot
    // count and a new cast in the constructor.
    viewsWithIds.put(R.id.imageView, 1);
    viewsWithIds.put(R.id.titleView, 2);
    viewsWithIds.put(R.id.subtitleView, 3);
    viewsWithIds.put(R.id.dateView, 4);
    viewsWithIds.put(R.id.llEmojisContanier, 5);
  }
}
