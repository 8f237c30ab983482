/*
 * Abstract binding base for the web view screen. It takes nine views from the concrete binding and
 * keeps each in a final field; it has no variables and no inflaters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import rtl2.whitelabel.common.views.HeaderWebView;
import rtl2.whitelabel.common.views.HeaderWebViewControls;
import rtl2.whitelabel.view.component.NestedWebView;

/**
 * Web view screen: app bar with header and controls, the web view and the privacy center.
 */
public abstract class ArticleWebViewBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout clToolbarWebview;

  @NonNull
  public final HeaderWebView nestedWebViewHeader;

  @NonNull
  public final HeaderWebViewControls webViewControls;

  /**
   * NestedWebView that holds the page content.
   */
  @NonNull
  public final NestedWebView wvContent;

  @NonNull
  public final FrameLayout customWebContainer;

  @NonNull
  public final FrameLayout privacyCenterContainer;

  @NonNull
  public final AppCompatButton privacyCenterButton;

  /**
   * The parameter order is fixed by ArticleWebViewBindingImpl, which casts each slot of its
   * mapBindings array in this order. customWebContainer and privacyCenterContainer are both
   * FrameLayout, so swapping them would still compile.
   */
  protected ArticleWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout coordinatorLayout, AppBarLayout appbar, ConstraintLayout clToolbarWebview, HeaderWebView nestedWebViewHeader, HeaderWebViewControls webViewControls, NestedWebView wvContent, FrameLayout customWebContainer, FrameLayout privacyCenterContainer, AppCompatButton privacyCenterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.appbar = appbar;
    this.clToolbarWebview = clToolbarWebview;
    this.nestedWebViewHeader = nestedWebViewHeader;
    this.webViewControls = webViewControls;
    this.wvContent = wvContent;
    this.customWebContainer = customWebContainer;
    this.privacyCenterContainer = privacyCenterContainer;
    this.privacyCenterButton = privacyCenterButton;
  }
}
