/*
 * Holds typed references to the views of the fragment_user_points layout and inflates that layout
 * through the data binding runtime. The static inflate methods pass the layout id to
 * inflateInternal, which builds the concrete subclass registered for that layout, and then cast
 * the result back to this type. A subclass constructor hands the views it found to the protected
 * constructor, which stores them in final fields, so each field is set once and never reassigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import rtl2.whitelabel.view.component.ThemedButton;

/**
 * Base for the fragment_user_points layout: subtitle, opening and closing paragraphs, the
 * container the rows are added to and the themed button. The button is read as button by the
 * points screen and as btnPrice by the info screen. The content layout is passed in but not
 * exposed.
 */
public abstract class ButtonPanelBinding extends ViewDataBinding {
  @NonNull
  public final ThemedButton button;

  @NonNull
  public final ThemedButton btnPrice;

  @NonNull
  public final TextView tvClosingParagraph;

  @NonNull
  public final TextView tvOpeningParagraph;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout buttonsContainer;

  protected ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ThemedButton button, ConstraintLayout contentLayout, TextView tvClosingParagraph,
      TextView tvOpeningParagraph, TextView subtitle, LinearLayout buttonsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    // Both fields point at the same view instance, so a listener or text set through either name
    // acts on the one button.
    this.btnPrice = button;
    this.tvClosingParagraph = tvClosingParagraph;
    this.tvOpeningParagraph = tvOpeningParagraph;
    this.subtitle = subtitle;
    this.buttonsContainer = buttonsContainer;
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; a caller that needs another component calls
    // inflateWithComponent directly.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_user_points and casts the result. root may be null when attachToRoot is
   * false.
   */
  @NonNull
  public static ButtonPanelBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while the mapper registers a subclass of this type for
    // fragment_user_points; otherwise it throws ClassCastException.
    return (ButtonPanelBinding) inflateInternal(inflater, LayoutIds.fragment_user_points, root,
        attachToRoot, component);
  }
}
