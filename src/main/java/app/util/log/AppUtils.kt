/*
 * Shared helpers for JSON, LiveData and toasts; toasts are shown only once AppController is
 * initialized. showErrorToast records an IllegalStateException through Crashlytics and then shows
 * the no_internet_msg toast. Several failure helpers route to it.
 */
package app.util.log

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import rtl.whitelabel.logging.Crashlytics
import rtl2.whitelabel.AppController
import rtl2.whitelabel.R
import rtl2.whitelabel.core.CoreController
import app.util.getAppController

/**
 * Read from CoreController on each access.
 */
val gson: Gson
    get() = CoreController.gsonInstance

fun isDisabled(): Boolean = false

fun <T> newLiveData() = MutableLiveData<T>()

/**
 * Yields Unit when shown and null when AppController is not initialized.
 */
fun showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) = if (AppController.isInitialized()) Toast.makeText(getAppController(), msg, duration).show() else null

fun showErrorToast(message: String? = null) {
    try {
        var msg = "WHITELABEL ERROR toast from:"
        if (message != null) {
            // The message only changes the recorded exception text; the toast text stays the same.
            msg = "WHITELABEL ERROR customError($message) from:"
        }
        Crashlytics.recordException(IllegalStateException(msg))
    } catch (error: Throwable) {
        errorWithThrowable("WHITELABEL ERROR toast from:", error)
    }
    if (AppController.isInitialized()) {
        Toast.makeText(getAppController(), R.string.no_internet_msg, Toast.LENGTH_SHORT).show()
    }
}

fun showToastResource(resId: Int) = if (AppController.isInitialized()) Toast.makeText(getAppController(), resId, Toast.LENGTH_SHORT).show() else null

/**
 * Like reportFailure and reportMissingData, this records an exception and shows the error toast.
 */
fun dismissToast() = showErrorToast()

fun reportFailure() = showErrorToast()

fun reportMissingData() = showErrorToast()

/**
 * The functions above under the names the callers use, as AppUtils.x from Kotlin and Java alike.
 */
object AppUtils {
    // Qualified names reach the top-level functions instead of these members.
    @JvmStatic val gson: Gson
        get() = app.util.log.gson
    @JvmStatic fun isDisabled() = app.util.log.isDisabled()
    @JvmStatic fun <T> newLiveData() = app.util.log.newLiveData<T>()
    @JvmStatic @JvmOverloads fun showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) = app.util.log.showToast(msg, duration)
    @JvmStatic fun showToastResource(resId: Int) = app.util.log.showToastResource(resId)
    @JvmStatic @JvmOverloads fun showErrorToast(message: String? = null) = app.util.log.showErrorToast(message)
    @JvmStatic fun showError() = showErrorToast()
    @JvmStatic fun showGenericErrorToast() = showErrorToast()
    @JvmStatic fun showUnknownError() = showErrorToast()
}
