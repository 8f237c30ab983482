/*
 * Declares the views of the view_subscription layout and the static way to create a binding for
 * it. A concrete subclass resolves each view and passes them to the protected constructor, which
 * stores them in final public fields. inflate uses the default component. inflateWithComponent
 * inflates the layout through inflateInternal and casts the binding it returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

/**
 * Holds the views of the view_subscription layout: title, status and info texts, trial button, cancel and restore links and the loading bar.
 */
public abstract class SubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView subscriptionStatusMessage;

  @NonNull
  public final AppCompatTextView subscriptionInfoTextView;

  @NonNull
  public final Button startTrialButton;

  @NonNull
  public final AppCompatTextView subscriptionCancelLink;

  @NonNull
  public final AppCompatTextView subscriptionRestoreLink;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Parameters arrive in the order the subclass's slot casts produce them, and each goes to the
   * field of the same name.
   */
  protected SubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleTv,
      AppCompatTextView subscriptionStatusMessage,
      AppCompatTextView subscriptionInfoTextView,
      Button startTrialButton,
      AppCompatTextView subscriptionCancelLink,
      AppCompatTextView subscriptionRestoreLink,
      ProgressBar loadingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.subscriptionStatusMessage = subscriptionStatusMessage;
    this.subscriptionInfoTextView = subscriptionInfoTextView;
    this.startTrialButton = startTrialButton;
    this.subscriptionCancelLink = subscriptionCancelLink;
    this.subscriptionRestoreLink = subscriptionRestoreLink;
    this.loadingBar = loadingBar;
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever default component DataBindingUtil holds, which is null until one is set.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates view_subscription and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static SubscriptionBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the binding created for view_subscription is a SubscriptionBinding; when
    // attachToRoot is true, root is the parent that receives the new view.
    return (SubscriptionBinding) inflateInternal(inflater, LayoutIds.view_subscription, root, attachToRoot,
        component);
  }
}
