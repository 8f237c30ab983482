/*
 * Concrete binding for the web view screen. mapBindings fills a nine-slot array, with the root in
 * slot 0 and the ids of the static block in slots 1 to 8, and the private constructor casts each
 * slot into the base class fields. With no variables, binding only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import rtl2.whitelabel.R;
import rtl2.whitelabel.common.views.HeaderWebView;
import rtl2.whitelabel.common.views.HeaderWebViewControls;
import rtl2.whitelabel.view.component.NestedWebView;

/**
 * Binds no data. It resolves the views of fragment_webview by id and keeps the layout root.
 */
public class ArticleWebViewBindingImpl extends ArticleWebViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * All bits set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public ArticleWebViewBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    // 9 is the slot count: the root plus the eight ids.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 9, includedLayouts, viewsWithIds));
  }

  private ArticleWebViewBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindingsRef) {
    // Slot 0 is the root, passed as coordinatorLayout.
    super(_bindingComponent, _root, 0, (CoordinatorLayout) bindingsRef[0], (AppBarLayout) bindingsRef[1], (ConstraintLayout) bindingsRef[2], (HeaderWebView) bindingsRef[3], (HeaderWebViewControls) bindingsRef[4], (NestedWebView) bindingsRef[5], (FrameLayout) bindingsRef[6], (FrameLayout) bindingsRef[7], (AppCompatButton) bindingsRef[8]);
    // Clears the plain tag on the root; mapBindings has already read it.
    ((View) bindingsRef[0]).setTag(null);
    // Tags the root with this binding, so DataBindingUtil.getBinding can find it.
    setRootTag(_root);
    // Marks the binding dirty and requests a rebind; executeBindings then has nothing to set.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no variables or expressions, so executing only clears the flag.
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
    // Accepts any variable id and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // No fields are observed, so a change never asks for a rebind.
    return false;
  }

  static {
    viewsWithIds.put(R.id.appbar, 1);
    viewsWithIds.put(R.id.clToolbarWebview, 2);
    viewsWithIds.put(R.id.nestedWebViewHeader, 3);
    viewsWithIds.put(R.id.webViewControls, 4);
    viewsWithIds.put(R.id.wvContent, 5);
    viewsWithIds.put(R.id.customWebContainer, 6);
    viewsWithIds.put(R.id.privacyCenterContainer, 7);
    viewsWithIds.put(R.id.privacyCenterButton, 8);
  }
}
