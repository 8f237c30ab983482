/*
 * Abstract binding for the empty_item layout that adds no views of its own to EmptyBinding. Its
 * two inflate methods turn that layout into a binding, and the shorter one passes
 * DataBindingUtil's default component to the longer.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class EmptyBinding2 extends EmptyBinding {
  protected EmptyBinding2(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static EmptyBinding2 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static EmptyBinding2 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates empty_item and returns its binding typed as EmptyBinding2.
    return ViewDataBinding.<EmptyBinding2>inflateInternal(inflater, LayoutIds.empty_item, root, attachToRoot, component);
  }
}
