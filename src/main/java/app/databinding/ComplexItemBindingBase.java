/*
 * Declares final fields for the swing-o-meter screen's views and stores them once in the protected
 * constructor. A concrete subclass calls that constructor with views it has resolved. No inflate
 * method is defined here, so instances come only through that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import rtl2.whitelabel.modules.news.swingometer.SwingOMeterView;
import rtl2.whitelabel.view.component.AvatarView;
import rtl2.whitelabel.view.component.TimerView;

/**
 * Swing-o-meter screen: the meter, the two option avatars, timer, ad label, subtitle and image.
 */
public abstract class ComplexItemBindingBase extends ViewDataBinding {
  @NonNull
  public final SwingOMeterView swingOMeter;

  @NonNull
  public final AvatarView avatarFirst;

  @NonNull
  public final AvatarView avatarSecond;

  @NonNull
  public final TimerView timerView;

  @NonNull
  public final AppCompatTextView adsTv;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ImageView imageView;

  /**
   * avatarFirst and avatarSecond share a type, as do adsTv and subtitleText, so swapped arguments
   * compile yet bind the wrong view.
   */
  protected ComplexItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, SwingOMeterView swingOMeter, AvatarView avatarFirst, AvatarView avatarSecond, TimerView timerView, AppCompatTextView adsTv, AppCompatTextView subtitleText, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swingOMeter = swingOMeter;
    this.avatarFirst = avatarFirst;
    this.avatarSecond = avatarSecond;
    this.timerView = timerView;
    this.adsTv = adsTv;
    this.subtitleText = subtitleText;
    this.imageView = imageView;
  }
}
