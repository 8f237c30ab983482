/*
 * Custom header bar that inflates its layout through data binding during construction. It fills
 * the logo, title, sponsor image and SSO button from the current config and user snapshots. Each
 * button is wired once to a private handler that runs whichever SelfDestructingAction is stored at
 * click time, so setters can swap actions later without rebinding listeners. Public methods toggle
 * the left burger, right burger, back button and right button. updateDrawerVisibility switches to
 * the drawer layout and showRightButton to the back-plus-action layout. A back click falls back to
 * the activity's onBackPressed when no back action is set.
 */
package rtl2.whitelabel.common.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.databinding.DataBindingUtil;

import app.databinding.HeaderBinding;
import app.navigation.NavigationEvent;
import app.navigation.PageType;
import app.navigation.ScreenName;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.theme2.ViewTints;
import app.util.AppResourcesKt;
import app.webview.LinkOpener;

import rtl2.whitelabel.BaseActivity;
import rtl2.whitelabel.core.CoreControllerKt;
import rtl2.whitelabel.core.config.ConfigModel;
import rtl2.whitelabel.core.config.ConfigsRepository;
import rtl2.whitelabel.core.user.UserRepository;
import rtl2.whitelabel.core.user.data.UserModel;
import rtl2.whitelabel.utils.ActivityUtils;
import rtl2.whitelabel.utils.ImageLoader;
import rtl2.whitelabel.utils.SelfDestructingAction;
import rtl2.whitelabel.utils.ViewUtils;

public class HeaderCustomView extends RelativeLayout {

  /**
   * Created in setupViews from the constructor; every other method reads it, so none can run
   * before construction completes.
   */
  private HeaderBinding binding;
  private SelfDestructingAction leftBurgerAction;
  /**
   * Stays null unless assigned; while null, a back click calls the hosting activity's
   * onBackPressed.
   */
  private SelfDestructingAction backAction;
  private SelfDestructingAction rightBurgerAction;
  private SelfDestructingAction rightButtonAction;

  public HeaderCustomView(final Context context, final AttributeSet attributeSet) {

    super(context, attributeSet);
    this.setupViews();
  }

  public void setUserModel(final UserModel userData) {

    binding.ssoButton.setUserModel(userData);
  }

  public void setupViews( ) {

    // With attachToRoot true, the inflated layout becomes a child of this RelativeLayout rather
    // than a separate view.
    this.binding = DataBindingUtil.inflate(
        LayoutInflater.from(this.getContext()),
        LayoutIds.header,
        this,
        true
     );

    binding.rightButton.setOnClickListener(this::onRightButtonClicked);
    binding.leftBurger.setOnClickListener(this::onLeftBurgerClicked);

    // Reads only the current value, which may be null; later user changes reach the SSO button
    // only through setUserModel.
    final UserModel model = (UserModel)UserRepository.INSTANCE.getUserDataBS().getValue();
    this.setUserModel(model);

    binding.rightBurger.setOnClickListener(this::onRightBurgerClicked);
    binding.backButton.setOnClickListener(this::onBackClicked);

    // Config snapshot taken once at construction; a null config leaves logo, title, sponsor and
    // SSO views at their layout defaults.
    final ConfigModel config = (ConfigModel)ConfigsRepository.INSTANCE.getConfig().getValue();

    if( config != null ){
      if( config.getHeader( ) != null ) {
        // The logo URL takes priority over the title: with both set only the logo shows, with only
        // a title the text shows, and with neither both are hidden.
        if (config.getHeader( ).getLogoUrl( ) != null) {
          binding.logo.setVisibility(VISIBLE);
          binding.titleText.setVisibility(GONE);
          ImageLoader.loadImageDefault(binding.logo, config.getHeader( ).getLogoUrl( ));
        } else if (config.getHeader( ).getTitle( ) != null) {
          binding.logo.setVisibility(GONE);
          binding.titleText.setVisibility(VISIBLE);
          binding.titleText.setText(config.getHeader( ).getTitle( ));
        } else {
          binding.titleText.setVisibility(GONE);
          binding.logo.setVisibility(GONE);
        }
        // The sponsor image is loaded whichever branch ran above; the click listener captures this
        // config snapshot.
        ImageLoader.loadImageDefault(binding.sponsorImage, config.getHeader( ).getSponsorImageUrl( ));
        binding.sponsorImage.setOnClickListener(view -> onSponsorClicked(config, view));
      }
      // The feature flag overrides the branch above: a configured logo is still hidden when logos
      // are disabled.
      if(!CoreControllerKt.getFeaturesConfig().isLogoEnabled()){
        binding.logo.setVisibility(View.GONE);
      }
      // The SSO button is only ever made visible here, never hidden, so with no SSO config it
      // keeps its layout default.
      if( config.getSso() != null ){
        binding.ssoButton.setVisibility(VISIBLE);
        binding.ssoButton.setOnClickListener(this::onSsoClicked);
      }
    }
  }

  public void showRightButton(@DrawableRes final int drawable, final SelfDestructingAction action) {

    // Switches to the back-plus-action layout: both burgers hidden, back and right button shown.
    binding.leftBurger.setVisibility(GONE);
    binding.rightBurger.setVisibility(GONE);
    binding.rightButton.setVisibility(VISIBLE);
    binding.backButton.setVisibility(VISIBLE);
    binding.rightButton.setImageDrawable(this.getResources( ).getDrawable(drawable));

    // Replaces any earlier right button action; the listener bound in setupViews picks it up on
    // the next click.
    this.rightButtonAction = action;
  }

  public void setBackButtonVisible(boolean visible) {

    // The left burger is hidden first and then set opposite to the back button: true shows back
    // and hides the burger, false does the reverse.
    this.setLeftBurgerVisible(false);
    ViewUtils.setVisible(visible, binding.backButton);
    ViewUtils.setVisible(!visible, binding.leftBurger);
  }

  public void setLeftBurgerVisible(final boolean visible) {

    ViewUtils.setVisible(visible, binding.leftBurger);
  }

  public void setSsoVisible(final boolean visible) {

    // 0 and 8 are View.VISIBLE and View.GONE.
    ViewUtils.setVisibility(visible ? 0 : 8, binding.ssoButton);
  }

  public void setBackActionButton(@DrawableRes final int drawable) {

    ViewUtils.setVisible(true, binding.backButton);
    binding.backButton.setImageResource(drawable);
  }

  public void setBackButtonAlpha(final float alpha) {

    if (binding.backButton.getAlpha( ) != alpha) {
      binding.backButton.setAlpha(alpha);
    }
  }

  public void setLeftBurgerAction(final SelfDestructingAction action) {

    this.leftBurgerAction = action;
  }

  public void setLeftBurgerIcon(@DrawableRes final int drawable) {

    binding.leftBurger.setImageResource(drawable);
    // Re-tints each new icon with the header icon colour, so callers pass an untinted drawable.
    ViewTints.applyImageTint(binding.leftBurger, AppResourcesKt.getColor(ColorIds.headerIcon));
  }

  public void setOnLogoAction(final SelfDestructingAction action) {

    // Unlike the other actions, this one is captured by a new listener on each call; the action
    // must be non-null, because runAction calls it without a check.
    binding.logo.setOnClickListener((view) -> {
      runAction(action, view);
    });
  }

  public void setRightActionIcon(@DrawableRes final int drawable) {

    binding.rightButton.setImageResource(drawable);
  }

  public void setRightBurgerAction(final SelfDestructingAction action) {

    this.rightBurgerAction = action;
  }

  public void setRightBurgerIcon(@DrawableRes final int iconId) {

    binding.rightBurger.setImageResource(iconId);
  }

  public void setRightButtonAction(final SelfDestructingAction action) {

    this.rightButtonAction = action;
  }


  public void updateDrawerVisibility( ) {

    // Burgers are only shown when the config allows them and are never hidden here, so a burger
    // that is already visible stays visible.
    if (ConfigsRepository.INSTANCE.canShowLeftDrawer()) {
      binding.leftBurger.setVisibility(VISIBLE);
    }
    if (ConfigsRepository.INSTANCE.canShowRightDrawer()) {
      binding.rightBurger.setVisibility(VISIBLE);
    }

    // Back and right button are always hidden, which undoes showRightButton.
    binding.backButton.setVisibility(GONE);
    binding.rightButton.setVisibility(GONE);
  }

  public void setRightActionVisible(final boolean visible) {

    ViewUtils.setVisible(visible, binding.rightButton);
  }

  public void setRightBurgerVisible(final boolean visible) {

    ViewUtils.setVisible(visible, binding.rightBurger);
  }

  private void onRightButtonClicked(View view) {

    // With no action set, the click does nothing.
    if (rightButtonAction != null) {
      rightButtonAction.run( );
    }
  }

  private void onLeftBurgerClicked(View view) {

    if (leftBurgerAction != null) {
      leftBurgerAction.run( );
    }
  }

  private void onRightBurgerClicked(View view) {

    if (rightBurgerAction != null) {
      rightBurgerAction.run( );
    }
  }

  private void onBackClicked(View view) {

    if (backAction != null) {
      backAction.run( );
    } else {
      // Assumes the context resolves to an Activity; the result is used without a null check.
      Activity activity = ActivityUtils.getActivity(getContext());
      activity.onBackPressed();
    }
   }

  private static void onSponsorClicked(ConfigModel config, View view) {

    // Uses the config captured at setup, so the sponsor URL is the one present when the header was
    // built.
    LinkOpener.instance.openLink(config.getHeader().getSponsorUrl(), view);
  }

  private void onSsoClicked(View view) {

    // The cast requires the hosting activity to be a BaseActivity.
    BaseActivity activiy = (BaseActivity)ActivityUtils.getActivity(getContext());
    activiy.navigate(new NavigationEvent(ScreenName.USER_PROFILE, PageType.USER_PROFILE));
  }

  private static void runAction(SelfDestructingAction action, View view) {

    action.run();
  }

}
