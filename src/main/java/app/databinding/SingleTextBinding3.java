/*
 * Abstract binding for the single_text_item layout, exposing its one text view as titleView. The
 * three-argument inflate delegates to the four-argument one with DataBindingUtil's default
 * component, and that one inflates the layout through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class SingleTextBinding3 extends ViewDataBinding {
  public final AppCompatTextView titleView;

  protected SingleTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    // titleView is final and set only here, so subclasses get the view already found in the
    // layout.
    this.titleView = titleView;
  }

  public static SingleTextBinding3 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SingleTextBinding3 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<SingleTextBinding3>inflateInternal(inflater, LayoutIds.single_text_item, root, attachToRoot, component);
  }
}
