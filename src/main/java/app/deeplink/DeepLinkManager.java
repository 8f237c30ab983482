/*
 * Turns incoming intents into DeepLinkData and publishes them on a BehaviorSubject, which replays
 * the latest link to each new subscriber. A launch intent that carries a data URI is published,
 * and the splash screen is then launched through AppController. Without a URI, the splash activity
 * is started directly with the branch link and topic as extras. A notification intent is published
 * only when its "deeplink" extra is set. As activity lifecycle callbacks, it also counts
 * activities that have been created but not yet destroyed.
 */
package app.deeplink;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.reactivex.subjects.BehaviorSubject;

import rtl2.whitelabel.AppController;
import rtl2.whitelabel.core.utils.PreferencesManager;
import rtl2.whitelabel.splash.SplashActivity;

public class DeepLinkManager implements Application.ActivityLifecycleCallbacks {

  public static final DeepLinkManager INSTANCE = new DeepLinkManager();
  /**
   * Goes up on each activity creation and down on each destruction, so it counts the live
   * activities of the application this is registered with.
   */
  public int activeActivities = 0;

  private BehaviorSubject<DeepLinkData> subject = BehaviorSubject.create();

  private DeepLinkManager() {}

  /**
   * Copies the action and the data URI as they are; either may be null.
   */
  private DeepLinkData parseIntent(Intent intent) {
    String action = intent.getAction();
    String data = intent.getDataString();

    DeepLinkData deepLinkData = new DeepLinkData();
    deepLinkData.action = action;
    deepLinkData.dataString = data;
    return deepLinkData;
  }

  private DeepLinkData parseDeeplinkExtra(Intent intent) {
    DeepLinkData deepLinkData = new DeepLinkData();
    deepLinkData.dataString = intent.getStringExtra("deeplink");
    return deepLinkData;
  }

  public BehaviorSubject<DeepLinkData> getSubject() {
    return subject;
  }

  /**
   * A branch link is passed on only the first time it is seen; a second launch with the same link
   * starts the splash with a null branch.
   */
  public void handleLaunchIntent(Context context, Intent intent, String branchLink, String topic) {
    DeepLinkData data = parseIntent(intent);
    if (data.dataString != null) {
      subject.onNext(data);
      AppController.launchSplash(context);
    } else {
      PreferencesManager preferencesManager = PreferencesManager.INSTANCE;
      if (branchLink != null) {
        // check if we second launch from same branch link, if so, we deprecate it
        final boolean isBranchLinkOpened = preferencesManager.isDeeplinkOpened(branchLink);
        // The link is recorded after the old flag is read but before it is used, so the next
        // launch with this link reads it as opened.
        preferencesManager.setDeeplink(branchLink, true);
        branchLink = isBranchLinkOpened ? null : branchLink;
      }
      startSplashActivity(context, branchLink, topic);
    }
  }

  public void handleNotificationIntent(Intent intent) {
    DeepLinkData data = parseDeeplinkExtra(intent);
    if (data.dataString != null) {
      subject.onNext(data);
    }
  }

  public void startSplashActivity(Context context, String branchLink, String topic) {
    Intent intent = new Intent(context, SplashActivity.class);
    // A null or empty link adds no "branch" extra; the other three extras are always set.
    if (branchLink != null && !branchLink.isEmpty()) {
      intent.putExtra("branch", branchLink);
    }
    intent.putExtra("branch_force_new_session", true);
    intent.putExtra("opened_from_notification", true);
    intent.putExtra("topic", topic);
    context.startActivity(intent);
  }

  @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    activeActivities++;
  }

  @Override public void onActivityStarted(Activity activity) {

  }

  @Override public void onActivityResumed(Activity activity) {

  }

  @Override public void onActivityPaused(Activity activity) {

  }

  @Override public void onActivityStopped(Activity activity) {

  }

  @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override public void onActivityDestroyed(Activity activity) {
    activeActivities--;
  }

}
