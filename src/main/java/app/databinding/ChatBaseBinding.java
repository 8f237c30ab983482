/*
 * Holds final references to the views of fragment_user_profile, split into a logged-out group and
 * a logged-in group. A concrete subclass resolves the views and supplies them; nothing here
 * inflates the layout. The protected constructor takes every view in one call and copies each into
 * its field, leaving only the userRow argument unstored.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import rtl2.whitelabel.view.component.ProfileImageView;

/**
 * Base for the fragment_user_profile layout: the logged-out part (login title and text, login,
 * points info, giveaway terms and conditions buttons) and the logged-in part (profile image, name,
 * score, menu and points buttons, total ranking list). The row around name and score is passed in
 * but not exposed.
 */
public abstract class ChatBaseBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  /**
   * Typed as a plain View rather than Button, so without a cast only View methods such as click
   * listeners and visibility are available.
   */
  @NonNull
  public final View btnConditions;

  @NonNull
  public final Button btnPointsInfo;

  @NonNull
  public final Button btnGiveawayTerms;

  @NonNull
  public final ConstraintLayout layLoggedIn;

  @NonNull
  public final ConstraintLayout layLoggedOut;

  @NonNull
  public final ImageView btnUserPoints;

  @NonNull
  public final ImageView btnProfileMenu;

  @NonNull
  public final ProfileImageView userHeader;

  @NonNull
  public final RecyclerView rvTotalRanking;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvLoginText;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvScore;

  /**
   * The argument order must match the subclass call exactly. Several adjacent parameters share a
   * type (four Buttons and a View, two ConstraintLayouts, two ImageViews, four TextViews), so a
   * swap would compile but wire the wrong view.
   */
  protected ChatBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, View btnConditions, Button btnPointsInfo, Button btnGiveawayTerms,
      ConstraintLayout layLoggedIn, ConstraintLayout layLoggedOut, ImageView btnUserPoints,
      ImageView btnProfileMenu, ProfileImageView userHeader, LinearLayout userRow,
      RecyclerView rvTotalRanking, TextView tvLoginTitle, TextView tvLoginText,
      TextView tvUsername, TextView tvScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnConditions = btnConditions;
    this.btnPointsInfo = btnPointsInfo;
    this.btnGiveawayTerms = btnGiveawayTerms;
    this.layLoggedIn = layLoggedIn;
    this.layLoggedOut = layLoggedOut;
    this.btnUserPoints = btnUserPoints;
    this.btnProfileMenu = btnProfileMenu;
    this.userHeader = userHeader;
    this.rvTotalRanking = rvTotalRanking;
    this.tvLoginTitle = tvLoginTitle;
    this.tvLoginText = tvLoginText;
    this.tvUsername = tvUsername;
    this.tvScore = tvScore;
  }
}
