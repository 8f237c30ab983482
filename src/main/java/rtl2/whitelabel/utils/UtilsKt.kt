/*
 * Top-level shortcuts that forward to shared helpers, so Kotlin and Java call sites need one short
 * name. They cover Rx threading, disposal, hashing, logging, date formatting, dp conversion and
 * the system bars.
 */
package rtl2.whitelabel.utils

import android.app.Activity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.util.disposeIfActive
import app.util.subscribeIoToMain
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import rtl2.whitelabel.core.utils.DateUtils
import rtl2.whitelabel.core.utils.DeviceUtils

/**
 * Upstream subscribes on the io scheduler; results arrive on the main thread.
 */
fun <T : Any> ioMain(observable: Observable<T>): Observable<T> = observable.subscribeIoToMain()

/**
 * The three scheduler variants here are identical; each forwards to subscribeIoToMain.
 */
fun <T : Any> Observable<T>.applySchedulers(): Observable<T> = subscribeIoToMain()

fun <T : Any> Observable<T>.applyIoSchedulers(): Observable<T> = subscribeIoToMain()

fun <T : Any> Observable<T>.applyBehaviorSchedulers(): Observable<T> = subscribeIoToMain()

/**
 * A null or already disposed Disposable is left alone.
 */
fun dispose(disposable: Disposable?) {
    disposable?.disposeIfActive()
}

/**
 * Gives the lower-case hex SHA-256 of the text's UTF-8 bytes, through DeviceUtils.
 */
fun hash(text: String): String = DeviceUtils.getHash(text)

fun logDebug(message: String) = LogUtils.logDebug(message)

fun getPublishDate(date: String?, inPattern: String, outPattern: String): String? =
    DateUtils.getPublishDate(date, inPattern, outPattern)

/**
 * Example: 8.dpToPx() at density 2.0 gives 16.
 */
fun Int.dpToPx(): Int = DimensionUtils.dpToPx(this)

/**
 * Hides the status and navigation bars; a swipe shows them for a moment.
 */
fun Activity.enterFullScreen() {
    // The compat controller handles the system bars on every API level the library supports, and
    // the bars stay hidden until exitFullScreen shows them.
    WindowInsetsControllerCompat(window, window.decorView).run {
        hide(WindowInsetsCompat.Type.systemBars())
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

fun Activity.exitFullScreen() {
    // Shows both bars again; the swipe behaviour set on entry is left unchanged.
    WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
}
