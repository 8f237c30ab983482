/*
 * Device facts that need only the application context: the ANDROID_ID from secure settings, a
 * SHA-256 digest of text, and the window size in pixels. The id lookup uses the global
 * applicationContext, so CoreController must be initialised before it runs. getHash prints each
 * byte as two hex digits, which gives 64 characters.
 */
package rtl2.whitelabel.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import java.security.MessageDigest

object DeviceUtils {

    /**
     * The device's ANDROID_ID.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getSecureId(): String =
        Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * Each read queries secure settings again; a null from the provider becomes an empty string.
     */
    @get:JvmName("secureIdValue")
    val secureId: String
        get() = getSecureId()

    /**
     * SHA-256 of the UTF-8 bytes of text, exactly as given, in lower-case hex.
     */
    @JvmStatic
    fun getHash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    /**
     * The window's height and width in pixels; nulls when the window manager is not available.
     */
    @JvmStatic
    fun getWindowHeightAndWidth(context: Context): Pair<Int?, Int?> {
        // If the service is missing or has another type, the result is a pair of nulls instead of
        // an exception.
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            ?: return Pair(null, null)
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(metrics)
        // Height comes first, as the method name says.
        return Pair(metrics.heightPixels, metrics.widthPixels)
    }
}
