/*
 * Abstract data binding for the timer_item layout, exposing a spacer, an icon, a label, a
 * TimerView, a subtitle and a caption as final fields. The constructor stores views found by a
 * concrete subclass. getTvQuestionsNumber is looked up on demand from the root rather than held in
 * a field. The inflate methods inflate LayoutIds.timer_item through inflateInternal and cast the
 * result, using the default component unless inflateWithComponent receives one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import rtl2.whitelabel.view.component.TimerView;

public abstract class TimerItemBinding extends ViewDataBinding {
  @NonNull
  public final View spacer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final TimerView timer;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView caption;

  protected TimerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View spacer, ImageView icon, AppCompatTextView label, TimerView timer,
      AppCompatTextView subtitle, AppCompatTextView caption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spacer = spacer;
    this.icon = icon;
    this.label = label;
    this.timer = timer;
    this.subtitle = subtitle;
    this.caption = caption;
  }

  /**
   * The question count ("x of y") of power polls and quizzes, found under the root by its id.
   */
  @NonNull
  public AppCompatTextView getTvQuestionsNumber() {
    // The search runs on every call, walking down from the root view; the result is not cached.
    return getRoot().findViewById(rtl2.whitelabel.R.id.tvQuestionsNumber);
  }

  @NonNull
  public static TimerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers that need a specific binding component call inflateWithComponent directly.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TimerItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TimerItemBinding) inflateInternal(inflater, LayoutIds.timer_item, root, attachToRoot,
        component);
  }
}
