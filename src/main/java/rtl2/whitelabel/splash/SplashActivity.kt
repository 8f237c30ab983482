/*
 * Launch screen that works out from the starting intent whether the app was opened from a push and
 * starts the Branch session when that feature is on. onCreate handles deeplink and topic extras,
 * sends the topic to TrackingSync, flags the news feed's first load for push launches, then shows
 * the splash layout, starts campaign loading and navigates to the splash page. The launched flag
 * makes launchOnce start the session at most once per instance, whether onCreate or onStart
 * reaches it first; onNewIntent swaps the intent and reinitialises the session instead.
 */
package rtl2.whitelabel.splash

import android.content.Intent
import android.os.Bundle
import branch.BranchHelper
import app.deeplink.DeepLinkManager
import feed.ProgressState
import app.navigation.NavigationEvent
import app.navigation.NavigationStack
import app.navigation.PageType
import app.navigation.ScreenName
import app.newsfeed.NewsFeedFragment
import app.resources.LayoutIds
import app.resources.ResourceIds
import rtl.whitelabel.notifications.getMessageTopic
import rtl2.whitelabel.BaseActivity
import rtl2.whitelabel.core.branchio.net.BranchIOService
import rtl2.whitelabel.core.config.splashcampaigns.CampaignsIntentService
import rtl2.whitelabel.core.featuresConfig
import app.tracking.TrackingSync

class SplashActivity : BaseActivity() {

    private var launched = false

    override fun isTrackingEnabled() = false
    override fun shouldCheckTeamChange() = false

    /**
     * Counts as a push launch if any one signal is present: the google.delivered_priority extra, a
     * resolved topic, or a true opened_from_notification flag.
     */
    private fun hasNotificationIntent(topic: String?): Boolean {
        return intent?.hasExtra("google.delivered_priority") == true
                || topic != null
                || intent.getBooleanExtra("opened_from_notification", false)
    }

    override fun setupViews() {
        fragmentContainerId = ResourceIds.fragmentContainer
    }

    override fun setupData() {
        supportedFragments.add(PageType.SPLASH)
    }

    /**
     * closeActivity goes on to startSession; onCreate passes true, onStart passes false.
     */
    private fun launchOnce(closeActivity: Boolean) {
        if (!launched) {
            launched = true
            BranchHelper.INSTANCE.startSession(this, closeActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only with Branch on and the activity opened on top of an existing task does onCreate
        // start the session itself; otherwise onStart starts it.
        if (featuresConfig.isBranchEnabled() && !isTaskRoot) {
            if (launched) {
                finish()
                return
            }
            // A launch not marked as from a notification clears the links BranchIOService has
            // recorded as clicked.
            if (!intent.getBooleanExtra("opened_from_notification", false)) {
                BranchIOService.clickedDeepLinks.clear()
            }
            launchOnce(closeActivity = true)
        }

        intent?.getStringExtra("deeplink")?.let {
            DeepLinkManager.INSTANCE.handleNotificationIntent(intent)
        }
        val from = intent?.getStringExtra("from")
        // A "from" extra takes precedence and its topic comes from getMessageTopic; only without
        // it is the "topic" extra read.
        val messageTopic = if (from != null) from.getMessageTopic() else intent.getStringExtra("topic")

        messageTopic?.let { TrackingSync.track(ProgressState(it)) }

        if (hasNotificationIntent(messageTopic)) {
            NewsFeedFragment.setFirstLoadFlag(true)
        }

        setContentView(LayoutIds.activitySplash)
        CampaignsIntentService.startLoadingCampaign(this)
        navigate(NavigationEvent(ScreenName.SPLASH, PageType.SPLASH))
    }

    override fun onDestroy() {
        NavigationStack.removeSplash()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (featuresConfig.isBranchEnabled()) {
            // setIntent replaces what getIntent returns, so the reinitialised session and later
            // onStart calls see the new intent.
            setIntent(intent)
            BranchHelper.INSTANCE.reinitSession(this)
        }
    }

    override fun onStart() {
        super.onStart()
        if (featuresConfig.isBranchEnabled()) {
            // Only an intent with extras is checked; with no extras at all the clicked links are
            // kept.
            intent.extras?.let {
                if (!it.containsKey("opened_from_notification")) {
                    BranchIOService.clickedDeepLinks.clear()
                }
            }
            launchOnce(closeActivity = false)
        }
    }
}
