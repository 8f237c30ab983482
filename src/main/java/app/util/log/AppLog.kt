package app.util.log

import android.util.Log
import rtl2.whitelabel.AppController
import util.getAppController
import util.isAdsPrivacyAvailable

fun debug(message: String) = debugTagged(message = message)

/**
 * The message is logged only when AppController is initialized and isAdsPrivacyAvailable() is
 * true; otherwise it is dropped. The isInitialized check comes first so getAppController() is
 * never reached before initialization.
 */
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
 * This always uses the "WhiteLabel" tag.
 */
fun errorWithThrowable(message: String, throwable: Throwable) {
    if (AppController.isInitialized() && getAppController().isAdsPrivacyAvailable()) {
        Log.e("WhiteLabel", message, throwable)
    }
}

fun infoTagged(message: String, tag: String = "WhiteLabel") {
    if (AppController.isInitialized() && getAppController().isAdsPrivacyAvailable()) {
        Log.i(tag, "" + message)
    }
}
