/*
 * Turns tracking events into track objects and posts them through TrackingRepository. track checks
 * the TrackingSync switch, then builds a TrackModel and a TrackObject via TrackingFactory on the
 * caller's thread. Only the post runs in a coroutine on a one-thread executor.
 */
package app.tracking3

import app.feed.items2.TrackingEvent
import app.tracking.Tracker
import app.tracking.TrackingSetupProperties
import app.tracking.TrackingSync
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import rtl2.whitelabel.core.tracking.proxy.TrackingRepository

class ProxyTracker(private val setupProperties: TrackingSetupProperties) : Tracker, CoroutineScope {

  private val executor: ExecutorService = Executors.newScheduledThreadPool(1)
  private val dispatcher = executor.asCoroutineDispatcher()
  private val job = Job()

  override val coroutineContext: CoroutineContext
    get() =dispatcher + job

  override fun track(event: TrackingEvent?) {
    // return if not enabled
    if (!TrackingSync.instance.isEnabled()) return

    // make object
    val trackModel = event?.let { TrackingFactory.createTrackModel(it, setupProperties) }
    // a model only exists for a non-null event
    val trackObject = trackModel?.let { TrackingFactory.createTrackObject(event!!, it) }

    // send object
    trackObject?.let {
      // Posts run one at a time on the single executor thread, and track returns without waiting
      // for them.
      launch { TrackingRepository.postTrack(it) }
    }
  }

}
