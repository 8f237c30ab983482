/*
 * Data binding for the audio player layout that binds no values and exposes only its ViewPager2. A
 * static map assigns the pager id to slot 1, and mapBindings fills a two-slot array from the view
 * tree. The private constructor reads slot 1 as the pager and slot 0 as the root. inflate goes
 * through the framework and casts the result straight to this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Binds no data. It resolves the pager of the view_audio_player layout by id and keeps the layout root.
 */
public class ViewAudioPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 pager;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * All bits set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public ViewAudioPlayerBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 2, includedLayouts, viewsWithIds));
  }

  private ViewAudioPlayerBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindingsRef) {
    super(_bindingComponent, _root, 0);
    // Slot 1 matches the index put for the pager id in the static block; changing one needs
    // changing the other.
    this.pager = (ViewPager2) bindingsRef[1];
    // Clears the plain tag on the root; mapBindings has already read it.
    ((View) bindingsRef[0]).setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @NonNull
  public static ViewAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This class is both the declared and the concrete type, so the cast expects the framework to
    // create exactly this class for the layout.
    return (ViewAudioPlayerBinding) inflateInternal(inflater, LayoutIds.view_audio_player, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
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
    viewsWithIds.put(ResourceIds.pager, 1);
  }
}
