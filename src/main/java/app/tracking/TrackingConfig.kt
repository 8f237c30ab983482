/*
 * Holds global tracking setup in a companion object. setUp must run before context, featuresConfig
 * or trackingListener are read, since reading a lateinit property before assignment throws. It
 * stores the application and app config, registers a login listener with CoreController, then
 * passes the stored tracking preference to TrackingSync before that object builds its trackers.
 */
package app.tracking

import android.app.Application
import android.content.Context
import app.config.AppConfig
import app.config.AppConfig2
import app.feed.items2.ScoredPointsEvent
import app.feed.items2.UserFeedItem
import rtl2.whitelabel.core.CoreController
import rtl2.whitelabel.core.tracking.TrackingListener
import rtl2.whitelabel.core.updates.RefreshManager
import rtl2.whitelabel.core.user.data.UserModel
import rtl2.whitelabel.core.utils.PreferencesManager

abstract class TrackingConfig {

    companion object {
        lateinit var context: Context

        var isEnabled = false

        fun setUp(context: Application, trackingSetupProperties: TrackingSetupProperties) {
            TrackingConfig.context = context
            // Must be assigned before TrackingSync.setUp below, which reads isOfflineMode and
            // isDebugMode from it.
            featuresConfig = AppConfig.INSTANCE
            trackingListener = LoginTrackingListener()

            CoreController.initTrackerListener(trackingListener)

            TrackingSync.isEnabled(PreferencesManager.isTrackingEnabled)
            TrackingSync.setUp(context, trackingSetupProperties, isEnabled)

            isEnabled = false
        }

        lateinit var featuresConfig: AppConfig2

        lateinit var trackingListener: TrackingListener

        /**
         * Turns login and scored points into tracking events; a login also starts RefreshManager.
         */
        class LoginTrackingListener: TrackingListener {
            override fun trackLogin(userModel: UserModel) {
                TrackingSync.track(UserFeedItem(userModel))
                RefreshManager.start()
            }

            override fun trackScoredPoints(points: Int) {
                TrackingSync.track(ScoredPointsEvent(points))
            }
        }
    }
}
