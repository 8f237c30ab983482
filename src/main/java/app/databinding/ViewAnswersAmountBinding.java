/*
 * Gives typed access to the answer count text inside a linear-layout root. inflate creates the
 * layout, optionally adds it to parent, and calls bind. bind looks the text view up by id and
 * throws if it is absent, so a returned binding always holds a non-null text view.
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
 * Looks up the answer count text of the included view_answers_amount layout.
 */
public final class ViewAnswersAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatTextView answersAmountText;

  private ViewAnswersAmountBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView answersAmountText) {
    this.root = root;
    this.answersAmountText = answersAmountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewAnswersAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the new root and not parent.
    View root = inflater.inflate(LayoutIds.view_answers_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnswersAmountBinding bind(@NonNull View rootView) {
    int id;
    id = ResourceIds.answersAmountText;
    AppCompatTextView answersAmountText = ViewBindings.findChildViewById(rootView, id);
    // getResourceName gives the full package:type/entry name of the id, so the message shows which
    // view the layout lacks.
    if (answersAmountText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast fails with ClassCastException if the root is not a LinearLayout, even when the text
    // view was found.
    return new ViewAnswersAmountBinding((LinearLayout) rootView, answersAmountText);
  }
}
