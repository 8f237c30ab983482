/*
 * Abstract holder for a profile layout's five views: an outer FrameLayout, an image, a profile
 * image, an inner ConstraintLayout and a name text. The constructor sets up the base binding and
 * then stores the views its subclass found. It offers no inflate methods, so instances come from
 * subclasses such as ProfileItemBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import rtl2.whitelabel.view.component.ProfileImageView;

public abstract class ProfileBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProfileImageView profileImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView nameText;

  protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, ImageView imageView, ProfileImageView profileImage,
      ConstraintLayout container, AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.imageView = imageView;
    this.profileImage = profileImage;
    this.container = container;
    this.nameText = nameText;
  }
}
