/*
 * Resolves the views of fragment_chat by id into final fields, using the view binding library in
 * place of the data binding runtime. inflate creates the layout detached, adds it to parent only
 * if asked, and passes the new view to bind. bind looks up each child through require and builds
 * the binding in one constructor call. The layout's top view must be a FrameLayout, which getRoot
 * returns; the field named root holds the chatTabs row.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import rtl2.whitelabel.R;
import rtl2.whitelabel.modules.chat.ChatView;
import rtl2.whitelabel.modules.chat.activities.ActivitiesView;
import rtl2.whitelabel.modules.chat.checkins.CheckinsView;
import rtl2.whitelabel.view.component.ThemedImageView;

/**
 * Looks up the views of the chat screen (fragment_chat): the tab row (root) with the chat,
 * activities and check-in tabs, the unread marker (logo), the check-in count (statusText) and the
 * pause toggle (avatar); the countdown banner (titleText); the flipper holding the three tab
 * views.
 */
public final class ChatHomeBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and returned by getRoot; it is a different view from the
   * public root field.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from R.id.chatTabs, not from the layout's top view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ThemedImageView logo;

  @NonNull
  public final ThemedImageView avatar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final ChatView chat;

  @NonNull
  public final ActivitiesView activities;

  @NonNull
  public final CheckinsView checkins;

  private ChatHomeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout root,
      @NonNull TextView timeText, @NonNull TextView subtitleText, @NonNull TextView dateText,
      @NonNull TextView statusText, @NonNull ThemedImageView logo, @NonNull ThemedImageView avatar,
      @NonNull TextView titleText, @NonNull ViewFlipper flipper, @NonNull ChatView chat,
      @NonNull ActivitiesView activities, @NonNull CheckinsView checkins) {
    this.rootView = rootView;
    this.root = root;
    this.timeText = timeText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.logo = logo;
    this.avatar = avatar;
    this.titleText = titleText;
    this.flipper = flipper;
    this.chat = chat;
    this.activities = activities;
    this.checkins = checkins;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new view itself, which bind needs as its
    // starting point.
    View root = inflater.inflate(LayoutIds.fragment_chat, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Generic so each call site infers the view type from the constructor parameter it feeds; a view
   * of another type fails with ClassCastException at that call site.
   */
  private static <T extends View> T require(@NonNull View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Turns the numeric id into its resource name so the message names the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  @NonNull
  public static ChatHomeBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right, so the first missing id in this list is the one
    // reported; the FrameLayout cast, evaluated first, throws ClassCastException if the top view
    // is of another type.
    return new ChatHomeBinding((FrameLayout) rootView,
        require(rootView, R.id.chatTabs),
        require(rootView, R.id.timeText),
        require(rootView, R.id.subtitleText),
        require(rootView, R.id.dateText),
        require(rootView, R.id.statusText),
        require(rootView, R.id.logo),
        require(rootView, R.id.avatar),
        require(rootView, R.id.titleText),
        require(rootView, R.id.flipper),
        require(rootView, R.id.chat),
        require(rootView, R.id.activities),
        require(rootView, R.id.checkins));
  }
}
