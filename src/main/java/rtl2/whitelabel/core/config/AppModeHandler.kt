/*
 * Decides whether an app version is below a required minimum by comparing the dot-separated
 * numeric parts in order. It answers false when either string is empty or the comparison cannot be
 * made.
 */
package rtl2.whitelabel.core.config

import rtl2.whitelabel.core.utils.isNotNullOrEmpty

internal object AppModeHandler {
    /**
     * Compares two app version string to determine if the current app version is
     * lower than the required version or not.
     */
    fun shouldForceUpdate(minReqVersion: String?, appVersion: String?): Boolean {
        // Any parse failure lands in the empty catch and gives false. That covers a non-numeric
        // part, or a missing minor part such as "3" against "3.1".
        try {
            if (minReqVersion.isNotNullOrEmpty() && appVersion.isNotNullOrEmpty()) {
                val reqSplit: List<String> = minReqVersion!!.split(".")
                val appSplit: List<String> = appVersion!!.split(".")
                if (reqSplit.isNotEmpty() && appSplit.isNotEmpty()) {
                    val minRequireMajor = reqSplit[0].toInt()
                    val appMajor = appSplit[0].toInt()
                    // If the required major is higher, the else branch returns true at once. For
                    // example, "3.0" against "2.9" gives true.
                    if (minRequireMajor <= appMajor) {
                        if (minRequireMajor == appMajor) {
                            val minRequireMinor = reqSplit[1].toInt()
                            val appMinor = appSplit[1].toInt()
                            if (minRequireMinor <= appMinor) {
                                if (minRequireMinor == appMinor)
                                    // When major and minor match, "2.4.1" against "2.4" gives true
                                    // because the required string has more parts. "2.4" against
                                    // "2.4.1" gives false.
                                    return when {
                                        reqSplit.size > 2 && appSplit.size > 2 -> {
                                            val minRequire = reqSplit[2].toInt()
                                            val app = appSplit[2].toInt()
                                            // Parts beyond the third are never compared.
                                            minRequire > app
                                        }
                                        reqSplit.size > appSplit.size -> true
                                        else -> false
                                    }
                            } else return true
                        }
                        // Reached when the majors match but the app's minor is higher, so no
                        // update is forced.
                        return false
                    } else return true
                }
            }
        } catch (e: Throwable) {
        }

        return false

    }
}
