/*
 * Binding base for one swiper option card. It keeps only the avatar view, set once by a subclass
 * constructor, and has no inflate method of its own.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import rtl2.whitelabel.view.component.AvatarView;

/**
 * One swiper option card: the option avatar.
 */
public abstract class ItemSwiperOptionBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatar;

  protected ItemSwiperOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, AvatarView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }
}
