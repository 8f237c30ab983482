/*
 * Translates tracking events into Firebase Analytics events on a private coroutine scope. The
 * constructor tries to obtain FirebaseAnalytics and leaves it null on any failure, which makes
 * every later logEvent call a no-op. track returns early while TrackingSync is disabled. Otherwise
 * a coroutine renames, drops or filters each param into a Bundle, copies stringParams on top and
 * rewrites the event name and bundle for known video, push and screen events. It then stamps a
 * concept version and logs the result. formatSeconds turns a seconds or milliseconds string into
 * an HH:mm:ss video length.
 */
package app.tracking3

import android.content.Context
import android.os.Bundle
import app.feed.items2.TrackingEvent
import app.tracking.Tracker
import app.tracking.TrackingSync
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import rtl2.whitelabel.core.utils.logd
import rtl2.whitelabel.core.utils.loge

/*
 * maps video tracking events and their params to Firebase events
 */
class FirebaseTracker(applicationContext: Context) : Tracker, CoroutineScope {

    /* coroutine init -------------------------------------------------------------------- */
    private val executor: ExecutorService = Executors.newScheduledThreadPool(1)
    /**
     * One worker thread, so launched track coroutines run off the caller's thread.
     */
    private val dispatcher: ExecutorCoroutineDispatcher = executor.asCoroutineDispatcher()
    private val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = dispatcher + job

    /* object init -------------------------------------------------------------------- */
    private var analytics: FirebaseAnalytics? = null

    /**
     * Catching Throwable keeps construction from failing when Firebase cannot start; analytics
     * then stays null.
     */
    init {
        try {
            analytics = FirebaseAnalytics.getInstance(applicationContext)
        } catch (t: Throwable) {
            loge("Firebase analytics initialisation failed: ", t)
        }
    }

    override fun track(event: TrackingEvent?) {
        if (!TrackingSync.isEnabled())
            return

        launch {
            logd("FIREBASE report action: " + event?.key)
            val firebaseBundle = Bundle()
            // mapping of tracking events for firebase
            event?.params?.let { params ->
                for (key in params.keys) {
                    // Known params get Firebase key names: for example, v_titel becomes title, and
                    // v_videolaenge becomes video_length, formatted by formatSeconds. The listed
                    // technical keys are dropped, and any other key passes under its own name
                    // after the filter below.
                    when (key) {
                        "v_titel" -> {
                            val titel = params[key]?.second
                            firebaseBundle.putString("title", titel)
                        }
                        "v_adslot" -> {
                            val adslot = params[key]?.second
                            firebaseBundle.putString("ad_type", adslot)
                        }
                        "v_videolaenge" -> {
                            val seconds = params[key]?.second
                            firebaseBundle.putString("video_length", formatSeconds(seconds))
                        }
                        "v_starttyp" -> {
                            var starttyp = params[key]?.second
                            // Only the value user is rewritten, to manual; other start types pass
                            // unchanged.
                            if (starttyp == "user")
                                starttyp = "manual"
                            firebaseBundle.putString("start_type", starttyp)
                        }
                        "videoid" -> {
                            val videoId = params[key]?.second
                            firebaseBundle.putString("video_id", videoId)
                        }
                        "Item_id" -> {
                            val contentId = params[key]?.second
                            // Item_id and content type map to Firebase's standard ITEM_ID and
                            // CONTENT_TYPE param constants instead of custom names.
                            firebaseBundle.putString(FirebaseAnalytics.Param.ITEM_ID, contentId)
                        }
                        "content type" -> {
                            val contentType = params[key]?.second
                            firebaseBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
                        }
                        "v_posrel" -> {
                            val posrel = params[key]?.second
                            firebaseBundle.putString("quartile", posrel)
                        }
                        "V_Teil" -> {
                            val part = params[key]?.second
                            firebaseBundle.putString("part", part)
                        }
                        "V_Contentform" -> {
                            val contentform = params[key]?.second
                            firebaseBundle.putString("content_form", contentform)
                        }
                        "v_zaehlpixel_version",
                        "v_bitrate",
                        "val",
                        "site_zone",
                        "v_id",
                        "apisource",
                        "v_netztyp" -> {
                            // do not send
                        }
                        else -> {
                            val value = params[key]?.second
                            // Empty strings and na are dropped. A null value passes this check and
                            // is stored as null.
                            if (value != "" && value != "na")
                                firebaseBundle.putString(key, value)
                        }
                    }
                }
                // Runs after the mapping, so a stringParams entry overwrites a mapped param with
                // the same Firebase key.
                event?.stringParams?.forEach { (key, value) -> firebaseBundle.putString(key, value) }

                // event is non-null here, because this block only runs when event?.params
                // returned a value.
                var firebaseCustomEventName = event!!.name

                // Each block in this chain tests the current name, and no new name equals a later
                // condition, so at most one block applies. Example: view sets video_view_cm to 1,
                // removes quartile and ad_type, and is logged as video_view.
                if (firebaseCustomEventName == "view") {
                    firebaseBundle.putString("video_view_cm", "1")
                    firebaseBundle.remove("quartile")
                    firebaseBundle.remove("ad_type")

                    firebaseCustomEventName = "video_view"
                }
                if (firebaseCustomEventName == "error") {
                    firebaseBundle.putString("type", "error")
                    firebaseBundle.putString("video_error_cm", "1")
                    firebaseBundle.putString("message", "videoItem invalid")

                    firebaseCustomEventName = "video_error"
                }
                // setupError differs from error only in the type value; both are logged as
                // video_error.
                if (firebaseCustomEventName == "setupError") {
                    firebaseBundle.putString("type", "setup-error")
                    firebaseBundle.putString("video_error_cm", "1")
                    firebaseBundle.putString("message", "videoItem invalid")

                    firebaseCustomEventName = "video_error"
                }
                // Every heartbeat adds a fixed watched_seconds_cm of 5.
                if (firebaseCustomEventName == "heartbeat") {
                    firebaseBundle.putString("watched_seconds_cm", "5")
                    firebaseBundle.remove("ad_type")

                    firebaseCustomEventName = "video_heartbeat"
                }
                if (firebaseCustomEventName == "ready") {
                    firebaseBundle.remove("ad_type")
                    firebaseBundle.remove("quartile")

                    firebaseCustomEventName = "video_player_ready"
                }
                // play keeps its name; only ad_type and quartile are removed.
                if (firebaseCustomEventName == "play") {
                    firebaseBundle.remove("ad_type")
                    firebaseBundle.remove("quartile")

                }
                // adImpression keeps ad_type, unlike most other video events, and removes only
                // quartile.
                if (firebaseCustomEventName == "adImpression") {
                    firebaseBundle.putString("video_playAd_cm", "1")
                    firebaseBundle.remove("quartile")

                    firebaseCustomEventName = "video_playAd"
                }
                if (firebaseCustomEventName == "video_sendungsstart") {
                    firebaseBundle.putString("video_sendungsstart_cm", "1")
                    firebaseBundle.remove("ad_type")
                    firebaseBundle.remove("quartile")
                }
                // video_quartile_view keeps its name and its quartile value; only ad_type is
                // removed.
                if (firebaseCustomEventName == "video_quartile_view") {
                    firebaseBundle.putString("video_quartile_view_cm", "1")
                    firebaseBundle.remove("ad_type")
                }
                if (firebaseCustomEventName == "complete") {
                    firebaseBundle.putString("video_completed_cm", "1")
                    firebaseBundle.remove("ad_type")
                    firebaseBundle.remove("quartile")

                    firebaseCustomEventName = "video_completed"
                }
                // Sets screen_name to Push-Benachrichtigungen, overwriting any value that came
                // from params.
                if (firebaseCustomEventName == "push_subscription") {
                    firebaseBundle.putString("screen_name", "Push-Benachrichtigungen")
                    firebaseCustomEventName = "push_subscribe_actor"
                }
                // Produces two events: first a standard SCREEN_VIEW carrying only the screen_name,
                // then select_screen itself with the full bundle below. Alle Videos is reported as
                // Folgen in both.
                if (firebaseCustomEventName == "select_screen") {
                    if (firebaseBundle.getString("screen_name") == "Alle Videos") {
                        firebaseBundle.putString("screen_name", "Folgen")
                    }
                    // the screen is additionally reported as screen_view event
                    val screenBundle = Bundle().apply {
                        putString(FirebaseAnalytics.Param.SCREEN_NAME, firebaseBundle.getString("screen_name"))
                    }
                    analytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, screenBundle)
                }

                // Added last, so it overwrites any param with the same key.
                firebaseBundle.putString("tracking_concept_version", "1.0.6")

                // When analytics is null, the event is built but not logged.
                analytics?.logEvent(firebaseCustomEventName, firebaseBundle)
            }
        }
    }

    /**
     * Null or non-numeric input counts as 0 and gives 00:00:00. Up to 20000 the value is seconds,
     * so 90 gives 00:01:30 and the largest, 20000, gives 05:33:20. Above that it is divided by
     * 1000 and truncated, so 125500 gives 00:02:05.
     */
    fun formatSeconds(sec: String?): String {
        val value = sec?.toIntOrNull() ?: 0
        // values above 20000 are taken as milliseconds
        val totalSecs = if (value >20000) (value.toFloat() / 1000).toInt() else value
        val formatter: DateFormat = SimpleDateFormat("HH:mm:ss")
        // UTC keeps the epoch-based Date from being shifted by the device's zone offset.
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(Date(TimeUnit.SECONDS.toMillis(totalSecs.toLong())))
    }
}
