/*
 * Abstract binding for rv_item_section whose title view serves both the SingleTextBase parent and
 * this class. The protected constructor passes titleTv up to SingleTextBase and also keeps it in
 * its own field, so both references point to the same view. The inflate methods go through
 * inflateInternal; the short form supplies the default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

/**
 * Holds the section title of the rv_item_section layout, read as titleTv by the section rows.
 */
public abstract class RvItemSectionBinding extends SingleTextBase {
  @NonNull
  public final AppCompatTextView titleTv;

  protected RvItemSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount, titleTv);
    this.titleTv = titleTv;
  }

  @NonNull
  public static RvItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_section and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static RvItemSectionBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on this layout producing an RvItemSectionBinding subclass.
    return (RvItemSectionBinding) inflateInternal(inflater, LayoutIds.rv_item_section, root, attachToRoot,
        component);
  }
}
