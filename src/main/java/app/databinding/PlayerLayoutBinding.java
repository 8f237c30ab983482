/*
 * Binds the player fragment layout. mapBindings fills a four-slot array, the player container and
 * both player views go to PlayerFragmentBinding, and the root constraint layout is kept here.
 * There are no variables, included layouts or observed fields, so binding only sets and clears a
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import app.resources.Ids;

public class PlayerLayoutBinding extends PlayerFragmentBinding  {

  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * Slots 1 to 3 come from these IDs, and slot 0 holds the root layout.
   */
  private static final SparseIntArray VIEW_ID_MAP;

  static {
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(Ids.player_view, 1);
    VIEW_ID_MAP.put(Ids.player_container, 2);
    VIEW_ID_MAP.put(Ids.inner_player_view, 3);
  }
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;
  public PlayerLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_ID_MAP));
  }
  private PlayerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so onFieldChange has nothing to observe and always returns false.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[2]
        , (PlayerView) bindings[3]
        , (PlayerView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag; executeBindings clears it and updates no views.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
