/*
 * Holds typed references to a web view of documents and two buttons for a data-bound layout; a
 * subclass supplies the views through the constructor, and the fields never change after it.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import rtl2.whitelabel.modules.user.DocumentsWebView;

/**
 * Documents to accept: the web view with the documents and the two answer buttons.
 */
public abstract class TwoButtonDocumentsBinding extends ViewDataBinding {
  @NonNull
  public final DocumentsWebView documentsView;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  protected TwoButtonDocumentsBinding(Object _bindingComponent, View _root, int _localFieldCount, DocumentsWebView documentsView, AppCompatButton firstButton, AppCompatButton secondButton) {
    // The superclass receives the binding component, layout root and number of observed fields
    // before the three view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.documentsView = documentsView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }
}
