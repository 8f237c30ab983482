/*
 * Abstract holder for a layout's title, subtitle and detail text views, stored after the base
 * binding is set up. The inflate methods inflate LayoutIds.titleSubtitleDetail and return the
 * binding the library creates. The three-argument form passes the default binding component, which
 * may be null, and attachToRoot decides whether the inflated view is added to root.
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

public abstract class TitleSubtitleDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView detailText;

  protected TitleSubtitleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  @NonNull
  public static TitleSubtitleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleSubtitleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding returned by inflateInternal is cast to this type without a compile-time check.
    return ViewDataBinding.<TitleSubtitleDetailBinding>inflateInternal(inflater, LayoutIds.titleSubtitleDetail, root, attachToRoot, component);
  }
}
