/*
 * Logging helpers that write to android.util.Log only when AppController is initialized and the
 * app controller reports ads privacy as available; otherwise every message is dropped silently.
 * Tagged variants default to the tag WhiteLabel. The AppLog object exposes them to Java as static
 * methods under several aliases.
 */
package app.util.log

import android.util.Log
import rtl2.whitelabel.AppController
import app.util.getAppController
import app.util.isAdsPrivacyAvailable

fun debug(message: String) = debugTagged(message = message)

fun debugTagged(message: String, tag: String = "WhiteLabel") {
    if (AppController.isInitialized() && getAppController().isAdsPrivacyAvailable()) {
        Log.d(tag, "" + message)
    }
}

fun error(message: String) = errorTagged(message = message)

fun errorTagged(message: String, tag: String = "WhiteLabel") {
    if (AppController.isInitialized() && getAppController().isAdsPrivacyAvailable()) {
        Log.e(tag, "" + message)
    }
}

/**
 * Always uses the WhiteLabel tag and logs at error level; a null throwable logs just the message.
 */
fun errorWithThrowable(message: String, throwable: Throwable? = null) {
    if (AppController.isInitialized() && getAppController().isAdsPrivacyAvailable()) {
        Log.e("WhiteLabel", message, throwable)
    }
}

fun infoTagged(message: String, tag: String = "WhiteLabel") {
    if (AppController.isInitialized() && getAppController().isAdsPrivacyAvailable()) {
        Log.i(tag, "" + message)
    }
}

fun warnTagged(message: String, tag: String = "WhiteLabel") {
    if (AppController.isInitialized() && getAppController().isAdsPrivacyAvailable()) {
        Log.w(tag, "" + message)
    }
}

fun verboseTagged(message: String, tag: String = "WhiteLabel") {
    if (AppController.isInitialized() && getAppController().isAdsPrivacyAvailable()) {
        Log.v(tag, "" + message)
    }
}

/**
 * The functions above under the names the callers use, as AppLog.x from Kotlin and Java alike.
 */
object AppLog {
    @JvmStatic fun d(message: String) = debugTagged(message = message)
    @JvmStatic fun debug(message: String) = debugTagged(message = message)
    /**
     * debugInfo logs at info level, not debug.
     */
    @JvmStatic fun debugInfo(message: String) = infoTagged(message = message)
    @JvmStatic @JvmOverloads fun debugTagged(message: String, tag: String = "WhiteLabel") = app.util.log.debugTagged(message, tag)
    /**
     * A null throwable logs at debug level and a non-null one at error level with its stack trace,
     * so log(msg) is debug but log(msg, e) is error.
     */
    @JvmStatic @JvmOverloads fun debugWithThrowable(message: String, throwable: Throwable? = null) =
        if (throwable == null) debugTagged(message = message) else errorWithThrowable(message, throwable)
    /**
     * Error level either way; only a non-null throwable adds the stack trace.
     */
    @JvmStatic @JvmOverloads fun error(message: String, throwable: Throwable? = null) =
        if (throwable == null) errorTagged(message = message) else errorWithThrowable(message, throwable)
    @JvmStatic @JvmOverloads fun errorWithThrowable(message: String, throwable: Throwable? = null) = app.util.log.errorWithThrowable(message, throwable)
    @JvmStatic fun info(message: String) = infoTagged(message = message)
    @JvmStatic @JvmOverloads fun log(message: String, throwable: Throwable? = null) = debugWithThrowable(message, throwable)
    /**
     * trace and verbose both log at verbose level.
     */
    @JvmStatic fun trace(message: String) = verboseTagged(message = message)
    @JvmStatic fun verbose(message: String) = verboseTagged(message = message)
    @JvmStatic fun warn(message: String) = warnTagged(message = message)
    @JvmStatic fun warning(message: String) = warnTagged(message = message)
}
