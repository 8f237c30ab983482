/*
 * Queues tracking events and delivers them one at a time to the registered trackers or to a proxy.
 * track drops null events and every event until consent has been shown. Otherwise it launches a
 * coroutine that queues the event and calls processNext. processNext takes one event and marks
 * syncing, and dispatchEvent delivers it, clears the mark and calls processNext again until the
 * queue is empty. setUp reads TrackingConfig.featuresConfig, so it must run after TrackingConfig
 * assigns it.
 */
package app.tracking

import android.app.Application
import app.feed.items2.InstallEvent
import app.feed.items2.TrackingEvent
import app.tracking3.BranchTracker
import app.tracking3.FirebaseTracker
import app.tracking3.GoogleAnalyticsTracker
import app.tracking3.ProxyTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.json.JSONException
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.core.utils.loge
import tracking.NielsenTracker
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

object TrackingSync : Tracker, CoroutineScope {

    /**
     * Gives Java callers a static field for reaching this object.
     */
    @JvmField
    val instance = this

    private val job = Job()
    /**
     * The pool has a single thread, so the launched blocks run one after another.
     */
    private val executor: ExecutorService = Executors.newScheduledThreadPool(1)
    override val coroutineContext: CoroutineContext = executor.asCoroutineDispatcher() + job
    /**
     * Keeps a second dispatch from starting while one is in progress.
     */
    private val syncing = AtomicBoolean(false)

    private var enabled = false

    fun isEnabled() = enabled

    fun isEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    private var active = true

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun setUp(application: Application, setupProperties: TrackingSetupProperties, enabled: Boolean) {
        addTracker(FirebaseTracker(application))
        val tracker = GoogleAnalyticsTracker(application, setupProperties.gaTrackingId)
        addTracker(tracker)

        if (TrackingConfig.featuresConfig.isOfflineMode) {
            addTracker(NielsenTracker(setupProperties))
        }
        if (TrackingConfig.featuresConfig.isDebugMode) {
            addTracker(BranchTracker(tracker, setupProperties))
        }

        if (!PreferencesManager.isInstallTracked) {
            track(InstallEvent())
        }

        addTracker(ProxyTracker(setupProperties))
    }

    /**
     * Once a proxy is set, it receives every event in place of the tracker list.
     */
    fun setDispatcher(proxy: Tracker) {
        this.proxy = proxy
    }

    /**
     * Queues the event and dispatches it to the trackers
     */
    override fun track(event: TrackingEvent?) {
        // Events sent before consent is shown are discarded, not held for later.
        if (event == null || !PreferencesManager.consentShown) return

        launch {
            loge("REPORTING TRIGGERED ON: ${Thread.currentThread().name}")
            if (event is InstallEvent) {
                // The install is marked as tracked before dispatch, so a failed dispatch does not
                // queue it again on a later setUp.
                PreferencesManager.setTrackedInstall(true)
            }
            pendingQueue.add(event)
            processNext()
        }
    }

    val listeners = arrayListOf<Tracker>()

    private var proxy: Tracker? = null

    private val pendingQueue = ConcurrentLinkedQueue<TrackingEvent>()

    private fun addTracker(tracker: Tracker) {
        listeners.add(tracker)
    }

    // A set proxy receives every event; otherwise each tracker gets the events meant for its class
    @Throws(JSONException::class)
    private fun dispatchEvent(event: TrackingEvent) {
        // Iterates over a copy, so trackers added during dispatch do not disturb the loop.
        val trackers = ArrayList<Tracker>(listeners)

        if (proxy != null) {
            proxy?.track(event)
        } else
            trackers.forEach {
                // A null list sends the event to every tracker. Otherwise the tracker's exact
                // runtime class must be listed: a list holding only FirebaseTracker reaches just
                // that tracker.
                val wrappedClasses = event.wrappedClasses
                if (wrappedClasses == null) {
                    it.track(event)
                } else if (wrappedClasses.contains(it::class.java)) {
                    it.track(event)
                }
            }

        // Cleared before the recursive call, so processNext can take the next queued event.
        syncing.set(false)

        processNext()
    }

    private fun processNext() {
        try {
            // A running dispatch drains the queue itself, so the new event is picked up when it
            // finishes.
            if (syncing.get()) return

            if (pendingQueue.isEmpty()) {
                syncing.set(false)
                return
            }

            val poll = pendingQueue.poll()

            if (poll != null) {
                syncing.set(true)
                dispatchEvent(poll)
            } else
                syncing.set(false)

        } catch (t: Throwable) {
            // After a failure nothing calls processNext, so queued events wait for the next track
            // call.
            loge("Tracking syncing failed",t)
            syncing.set(false)
        }

    }
}
