/*
 * Gives typed access to the views of a web view header: a left icon, an options button, title and
 * url texts, and a header container with a gradient view. A subclass constructor passes the views
 * in. inflate forwards to inflateWithComponent with the default binding component, which inflates
 * the layout through inflateInternal and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

/**
 * Base for the view_webview_header layout: left icon, options button, title and url texts, and
 * the header container with its gradient view.
 */
public abstract class HeaderWebViewBinding extends ViewDataBinding {
  /**
   * Unlike most fields here, this one is marked nullable, so callers must check it for null before
   * use.
   */
  @Nullable
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ImageView optionsView;

  @NonNull
  public final ImageView leftIcon;

  /**
   * Also nullable, so check it for null before use, as with headerContainer.
   */
  @Nullable
  public final View gradientView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView urlText;

  /**
   * optionsView and leftIcon share a type, as do titleText and urlText, so swapping either pair
   * still compiles but binds each field to the other view.
   */
  protected HeaderWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerContainer, ImageView optionsView, ImageView leftIcon,
      View gradientView, AppCompatTextView titleText, AppCompatTextView urlText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerContainer = headerContainer;
    this.optionsView = optionsView;
    this.leftIcon = leftIcon;
    this.gradientView = gradientView;
    this.titleText = titleText;
    this.urlText = urlText;
  }

  @NonNull
  public static HeaderWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates view_webview_header and casts the result. root may be null when attachToRoot is
   * false.
   */
  @NonNull
  public static HeaderWebViewBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HeaderWebViewBinding) inflateInternal(inflater, LayoutIds.view_webview_header, root,
        attachToRoot, component);
  }
}
