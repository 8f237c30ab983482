/*
 * Binding base for a quiz answer row that keeps the answer icon and text as final fields filled by
 * a subclass constructor. inflate uses the default component, and inflateWithComponent inflates
 * the answer layout through the data binding library and casts the result to this type.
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

/**
 * Holds the views of the rv_item_quiz_answer layout: state icon and answer text.
 */
public abstract class ItemQuizAnswerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView answerIcon;

  @NonNull
  public final AppCompatTextView answerText;

  protected ItemQuizAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView answerIcon,
      AppCompatTextView answerText) {
    // Only the component, root and field count go to the superclass; the two views live only in
    // these fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.answerIcon = answerIcon;
    this.answerText = answerText;
  }

  @NonNull
  public static ItemQuizAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as inflateWithComponent with the process-wide default component.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_quiz_answer and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static ItemQuizAnswerBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemQuizAnswerBinding) inflateInternal(inflater, LayoutIds.rv_item_quiz_answer, root, attachToRoot,
        component);
  }
}
