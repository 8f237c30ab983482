/*
 * Adds nothing to ItemSwiperOptionBinding; its constructor only forwards the component, root,
 * field count and avatar view to it.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import rtl2.whitelabel.view.component.AvatarView;

/**
 * The swiper option card as the option adapter inflates it.
 */
public abstract class SwiperOptionItemBinding extends ItemSwiperOptionBinding {
  protected SwiperOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AvatarView avatar) {
    super(_bindingComponent, _root, _localFieldCount, avatar);
  }
}
