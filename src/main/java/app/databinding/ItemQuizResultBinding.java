/*
 * View binding for the quiz result layout that finds its views by id instead of through data
 * binding. inflate inflates the layout, attaches it when asked and hands the root to bind. bind
 * looks up the headline, the text and the answer count child in that order and fails on the first
 * one that is absent. It then binds the included answer count layout through that layout's own
 * binding and wraps everything in one object with final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Looks up the views of the quiz result: headline, text and the included answer count.
 */
public final class ItemQuizResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatTextView resultHeadline;

  @NonNull
  public final AppCompatTextView resultText;

  @NonNull
  public final ViewAnswersAmountBinding answersAmountLayout;

  private ItemQuizResultBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView resultHeadline, @NonNull AppCompatTextView resultText, @NonNull ViewAnswersAmountBinding answersAmountLayout) {
    this.root = root;
    this.resultHeadline = resultHeadline;
    this.resultText = resultText;
    this.answersAmountLayout = answersAmountLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemQuizResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the new root and not parent.
    View root = inflater.inflate(LayoutIds.item_quiz_result, parent, false);
    // When attachToParent is true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizResultBinding bind(@NonNull View rootView) {
    // One id variable is reused, so each failure branch reports the id that was just searched.
    int id;
    id = ResourceIds.resultHeadline;
    AppCompatTextView resultHeadline = ViewBindings.findChildViewById(rootView, id);
    // A missing view stops binding with a NullPointerException that carries the resource name from
    // getResourceName. A layout edit that drops this id therefore fails here, at bind time.
    if (resultHeadline == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.resultText;
    AppCompatTextView resultText = ViewBindings.findChildViewById(rootView, id);
    if (resultText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.answersAmountLayout;
    View answersAmountLayoutView = ViewBindings.findChildViewById(rootView, id);
    if (answersAmountLayoutView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The include is found as a plain View and bound by its own class, so its inner ids are
    // checked there.
    ViewAnswersAmountBinding answersAmountLayout = ViewAnswersAmountBinding.bind(answersAmountLayoutView);
    // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
    return new ItemQuizResultBinding((LinearLayout) rootView, resultHeadline, resultText, answersAmountLayout);
  }
}
