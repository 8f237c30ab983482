/*
 * Gives typed access to the views of a poll question item: a container layout holding an image and
 * a label. ImageLabelBindingImpl resolves the three views with mapBindings and passes them to the
 * constructor in container, image, label order. inflate forwards to inflateWithComponent with the
 * default binding component, which inflates the layout through inflateInternal and casts the
 * result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

/**
 * Holds the views of the rv_item_poll_question layout: the clickable container with image and label.
 */
public abstract class ImageLabelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout parentContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView label;

  protected ImageLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout parentContainer,
      ImageView image,
      AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentContainer = parentContainer;
    this.image = image;
    this.label = label;
  }

  @NonNull
  public static ImageLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers that need a binding component other than DataBindingUtil's default call
    // inflateWithComponent directly.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_poll_question and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static ImageLabelBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ImageLabelBinding) inflateInternal(inflater, LayoutIds.rv_item_poll_question, root, attachToRoot,
        component);
  }
}
