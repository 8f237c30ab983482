/*
 * Declares the view fields of view_result_swiper_layout and an inflate method that creates the
 * matching binding through the data binding runtime. A concrete subclass resolves the views and
 * passes them to the protected constructor, which stores each in a final field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.resources.LayoutIds;

/**
 * Swiper result: the two option images and their action buttons.
 */
public abstract class ButtonsGuidelineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView hotUserIv;

  @NonNull
  public final ImageView notHotUserIv;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  /**
   * _localFieldCount goes to the base class, which sizes its observed-field slots from it; the
   * subclass passes 0 because nothing here is observed.
   */
  protected ButtonsGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView hotUserIv, ImageView notHotUserIv, AppCompatButton firstButton, AppCompatButton secondButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotUserIv = hotUserIv;
    this.notHotUserIv = notHotUserIv;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @NonNull
  public static ButtonsGuidelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The cast holds while the layout maps to a subclass of this binding in the mapper.
    return (ButtonsGuidelineBinding) inflateInternal(inflater, LayoutIds.view_result_swiper_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
