/*
 * Logs tracking events on a single background thread. track checks the global TrackingSync switch
 * on the caller's thread, then hands the event to a coroutine on a one-thread executor. There,
 * screen-selection events log their screen name and all other events log their key.
 */
package app.tracking3

import analytics.SelectScreenKey
import android.content.Context
import app.feed.items2.TrackingEvent
import app.tracking.Tracker
import app.tracking.TrackingSync
import rtl2.whitelabel.core.utils.logd
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

class GoogleAnalyticsTracker(appContext: Context, gaTrackingId: String) : Tracker, CoroutineScope {

  /**
   * With one pool thread, launched coroutines run one at a time, never in parallel.
   */
  private val executor: ExecutorService = Executors.newScheduledThreadPool(1)
  private val dispatcher = executor.asCoroutineDispatcher()
  private val job = Job()

  override val coroutineContext: CoroutineContext
    get() = dispatcher + job

  override fun track(event: TrackingEvent?) {
    // return if not enabled
    if (!TrackingSync.instance.isEnabled()) return
    
    launch {
      // A null event still launches a coroutine, which ends here without logging.
      event ?: return@launch
      
      when (event.key) {
        is SelectScreenKey -> {
          val key = "screen_name"
          // Takes the second element of the screen_name entry's pair; a missing entry logs null.
          val value = event.params[key]?.second
          
          logd("TRACKING SCREEN: $value")
        }
        else -> {
          logd("GATRACKER: -> Send track action to GA: ${event.key}")
        }
      }
    }
  }

  fun getDefaultId(): String {
    return 0.toString()
  }
  
}
