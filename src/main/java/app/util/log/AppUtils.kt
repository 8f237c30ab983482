package app.util.log

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import rtl.whitelabel.logging.Crashlytics
import rtl2.whitelabel.AppController
import rtl2.whitelabel.R
import rtl2.whitelabel.core.CoreController
import util.getAppController

val gson: Gson
    get() = CoreController.getGsonInstance()

/**
 * Always returns false.
 */
fun isDisabled(): Boolean = false

fun newLiveData() = MutableLiveData<Any>()

/**
 * Returns null without showing anything when AppController is not initialized.
 */
fun showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) = if (AppController.isInitialized()) Toast.makeText(getAppController(), msg, duration).show() else null

/**
 * This records a non-fatal exception and then shows the no-internet toast, whatever message is
 * given.
 */
fun showErrorToast(message: String? = null) {
    try {
        var msg = "WHITELABEL ERROR toast from:"
        if (message != null) {
            msg = "WHITELABEL ERROR customError($message) from:"
        }
        Crashlytics.recordException(IllegalStateException(msg))
    } catch (error: Throwable) {
        // If recording the exception fails, the failure is logged and the toast is still shown.
        errorWithThrowable("WHITELABEL ERROR toast from:", error)
    }
    if (AppController.isInitialized()) {
        Toast.makeText(getAppController(), R.string.no_internet_msg, Toast.LENGTH_SHORT).show()
    }
}

fun showToastResource(resId: Int) = if (AppController.isInitialized()) Toast.makeText(getAppController(), resId, Toast.LENGTH_SHORT).show() else null
