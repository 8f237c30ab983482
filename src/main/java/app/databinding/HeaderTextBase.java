package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the rv_item_vote_title layout. Its header text is passed in but read by no caller, so
 * it is not exposed.
 */
public abstract class HeaderTextBase extends ViewDataBinding {
  protected HeaderTextBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
