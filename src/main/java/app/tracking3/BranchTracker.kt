/*
 * Turns app tracking events into Branch events on a private coroutine scope. Construction enables
 * Branch logging when setup properties say debug. It also applies the stored opt-out through the
 * companion's setTrackingDisabled and attaches the Google Analytics client id as request metadata.
 * track drops calls while TrackingSync is disabled. Otherwise, in a coroutine, it picks a standard
 * event via standardEventFor or a custom one via buildBranchEvent, then copies each param's value
 * onto it as a custom data property.
 */
package app.tracking3

import analytics.AnalyticsKey
import analytics.ChooseContent
import analytics.ShareContent
import analytics.VideoView
import analytics.ViewEvent
import app.feed.items2.TrackingEvent
import app.feed.items2.VideoEvent
import app.tracking.AppConfig
import app.tracking.Tracker
import app.tracking.TrackingSetupProperties
import app.tracking.TrackingSync
import io.branch.referral.Branch
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.core.utils.logd
import rtl2.whitelabel.core.utils.loge

/**
 * Builds Branch events from tracking events.
 */
class BranchTracker(gaTracker: GoogleAnalyticsTracker, private val setupProperties: TrackingSetupProperties) : Tracker, CoroutineScope {

    /* coroutine init -------------------------------------------------------------------- */
    private val executor: ExecutorService = Executors.newScheduledThreadPool(1)
    /**
     * The pool has one worker thread, so launched track coroutines run on it off the caller's
     * thread.
     */
    private val dispatcher: ExecutorCoroutineDispatcher = executor.asCoroutineDispatcher()
    private val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = dispatcher + job

    /* object init -------------------------------------------------------------------- */
    init {
        if (setupProperties.debug) {
            Branch.enableLogging()
        }

        // Mirrors the persisted preference: when branchTrackingEnabled is false, Branch tracking
        // is disabled before any event is built.
        setTrackingDisabled(!PreferencesManager.branchTrackingEnabled)

        val tryTrackerId = gaTracker.getDefaultId()
        val branch = Branch.getAutoInstance(AppConfig.getContext())

        if (tryTrackerId != null)
            // The backslash escapes Kotlin string templating, so the key sent starts with a
            // literal dollar sign. Without a default GA id, no metadata is set.
            branch.setRequestMetadata("\$google_analytics_client_id", tryTrackerId)
    }

    /* companion toggle -------------------------------------------------------------------- */
    companion object TrackingToggle {
        /**
         * Callable without an instance, as BranchTracker.setTrackingDisabled or through
         * TrackingToggle. It calls disableTracking only when Branch's current flag differs, so a
         * repeated call with the same value only logs.
         */
        fun setTrackingDisabled(disableTracking: Boolean) {
            loge("BRANCH IO - disableTracking: $disableTracking")
            val branch = Branch.getAutoInstance(AppConfig.getContext())
            if (branch.isTrackingDisabled != disableTracking) { // only toggle when the state differs
                branch.disableTracking(disableTracking)
            }
        }
    }

    /* methods -------------------------------------------------------------------- */
    override fun track(event: TrackingEvent?) {
        // Checked on the caller's thread before launching, so nothing is queued while tracking
        // sync is off.
        if (!TrackingSync.isEnabled())
            return

        launch {
            logd("BRANCH IO Reported action: " + event?.name)

            // video events are only handled for the view key
            val isVideoEvent = (event is VideoEvent)
            // Null events are skipped. A VideoEvent passes only with the ViewEvent key, while any
            // other event passes with any key. standardEventFor has no case for ViewEvent, so
            // video events always become custom events named after VideoView.
            if (event != null && (!isVideoEvent || event.key == ViewEvent.INSTANCE)) {
                val standardEvent: BRANCH_STANDARD_EVENT? = standardEventFor(event.key)
                val branchEvent: BranchEvent

                if (standardEvent == null) {
                    // not one of the standard events -> tracking is created as custom event
                    branchEvent = buildBranchEvent(isVideoEvent, event.name)
                } else {
                    branchEvent = BranchEvent(standardEvent) // one of the standard events like view_item,...
                }

                val params = event.params
                for (key in params.keys) {
                    // Only the second element of each param pair is used, cast to String?; the
                    // pair's first element is not read here.
                    branchEvent.addCustomDataProperty(key, params[key]?.second as String?)
                    logd("BRANCH IO custom events: " + key + " value=> " + (params[key]?.second as String?))
                }

            }
        }
    }

    private fun buildBranchEvent(isVideoEvent: Boolean, name: String?): BranchEvent {
        val videoName = if (isVideoEvent) {
            VideoView.INSTANCE.eventName
        } else {
            name
        }
        return BranchEvent(videoName)
    }

    /**
     * Only ChooseContent and ShareContent map to standard events. A null key or any other key
     * returns null, which leads to a custom event.
     */
    private fun standardEventFor(key: AnalyticsKey?): BRANCH_STANDARD_EVENT? {
        return when (key) {
            ChooseContent.INSTANCE -> BRANCH_STANDARD_EVENT.VIEW_ITEM
            ShareContent.INSTANCE -> BRANCH_STANDARD_EVENT.SHARE
            else -> null
        }
    }
}
