/*
 * Binding base for the image_text_item layout that keeps its views as public final fields. The
 * three-argument inflate passes DataBindingUtil's default component to the four-argument one,
 * which inflates the layout through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

/**
 * Base binding for image_text_item: the icon and label of ImageTextItemBinding, plus the container
 * and badge.
 */
public abstract class ImageTextBinding3 extends ImageTextItemBinding {
  public final FrameLayout container;

  public final ImageView badge;

  protected ImageTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, FrameLayout container, ImageView badge, AppCompatTextView label) {
    // Icon and label are stored by the parent class, so only container and badge are kept here.
    super(_bindingComponent, _root, _localFieldCount, icon, label);
    this.container = container;
    this.badge = badge;
  }

  public static ImageTextBinding3 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ImageTextBinding3 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The type argument fixes the returned binding as ImageTextBinding3 for the image_text_item
    // layout.
    return ViewDataBinding.<ImageTextBinding3>inflateInternal(inflater, LayoutIds.image_text_item, root, attachToRoot, component);
  }
}
