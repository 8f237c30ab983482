/*
 * Gives callers one recordException entry point, which writes the throwable with its stack trace
 * as a warning under the Crashlytics tag.
 */
package rtl.whitelabel.logging

import android.util.Log

/**
 * Records non-fatal exceptions. There is no crash reporting service here, so each one is written
 * to the log.
 */
object Crashlytics {
    @JvmStatic
    fun recordException(throwable: Throwable) {
        Log.w("Crashlytics", "Non-fatal exception recorded", throwable)
    }
}
