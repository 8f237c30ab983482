/*
 * Abstract base binding for the recycler_item layout, holding its non-interactive list view and
 * two nested bindings, one for the content text and one for the footer. The footer binding is
 * published under two field names. The inflate overloads build the binding from the layout, and
 * the short form supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import rtl2.whitelabel.view.component.NonInteractiveRecyclerView;

public abstract class RecyclerBinding2 extends ViewDataBinding {
  public final NonInteractiveRecyclerView recyclerView;

  public final SingleTextBase contentBinding;

  public final HeaderTextBase footerBinding;

  /**
   * The footer binding (the vote title) under the name the paired voting header uses.
   */
  public final HeaderTextBase titleLayout;

  protected RecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      NonInteractiveRecyclerView recyclerView, SingleTextBase content, HeaderTextBase footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.contentBinding = content;
    this.footerBinding = footer;
    // This is the same object as footerBinding, so code using either name reaches one binding.
    this.titleLayout = footer;
  }

  public static RecyclerBinding2 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RecyclerBinding2 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<RecyclerBinding2>inflateInternal(inflater, LayoutIds.recycler_item, root, attachToRoot, component);
  }
}
