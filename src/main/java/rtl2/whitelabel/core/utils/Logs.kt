/*
 * Thin wrappers over android.util.Log. The shared tag is used unless the caller passes a tag of
 * its own.
 */
package rtl2.whitelabel.core.utils

import android.util.Log

private const val TAG = "WhiteLabel"

fun loge(message: String, throwable: Throwable? = null) {
    Log.e(TAG, message, throwable)
}

fun loge(tag: String, message: String) {
    Log.e(tag, message)
}

fun logd(message: String) {
    Log.d(TAG, message)
}
