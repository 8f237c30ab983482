/*
 * Abstract binding base that stores the vote title text view, which a subclass constructor passes
 * in, in a final field for callers to read.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the rv_item_vote_title layout: the vote title text.
 */
public abstract class HeaderTextBase extends ViewDataBinding {
  public final AppCompatTextView tvVoteTitle;

  protected HeaderTextBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvVoteTitle = headerText;
  }
}
