/*
 * Gives typed access to the four views of a clip teaser item: a cover image and three text views
 * for footer, subtitle and date. A subclass constructor receives the views in a fixed order and
 * stores them in final fields. inflate forwards to inflateWithComponent with the default binding
 * component; that method inflates the layout through inflateInternal and casts the result, so the
 * layout must map to a subclass of this type or the cast throws ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

/**
 * Holds the views of the rv_item_teaser_roll_clip layout: cover image, footer, subtitle and date.
 */
public abstract class HDImageTextsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView teaserRollTvDate;

  /**
   * The three text views share one type, so a subclass that passes them out of order still
   * compiles but leaves footerText, subtitleText and teaserRollTvDate pointing at the wrong views.
   */
  protected HDImageTextsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage,
      AppCompatTextView footerText,
      AppCompatTextView subtitleText,
      AppCompatTextView teaserRollTvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.teaserRollTvDate = teaserRollTvDate;
  }

  @NonNull
  public static HDImageTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rv_item_teaser_roll_clip and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static HDImageTextsBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HDImageTextsBinding) inflateInternal(inflater, LayoutIds.rv_item_teaser_roll_clip, root, attachToRoot,
        component);
  }
}
