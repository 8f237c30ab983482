/*
 * initAdvertisingId writes a default AdInfo into PreferencesManager, and
 * getAdvertisingIdClientInfo reads the stored value back. Its type is nullable, so callers must
 * handle a missing value.
 */
package rtl2.whitelabel.core.utils

import androidx.annotation.Keep

/**
 * The advertising id of the device and whether the user limits ad tracking. This build has no
 * advertising id provider, so the stored info carries no id and limited tracking.
 */
object AdUtils {

    @Keep
    data class AdInfo(
        val id: String? = null,
        val isLimitAdTrackingEnabled: Boolean = true,
    )

    @JvmStatic
    fun initAdvertisingId() {
        PreferencesManager.adInfo = AdInfo()
    }

    @JvmStatic
    fun getAdvertisingIdClientInfo(): AdInfo? = PreferencesManager.adInfo
}
