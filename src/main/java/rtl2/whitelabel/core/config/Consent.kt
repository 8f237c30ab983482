package rtl2.whitelabel.core.config

import androidx.annotation.Keep

/**
 * Consent vendor ids of the trackers and ad services, as the consent tool names them.
 */
@Keep
data class Consent(
    val branch: String? = null,
    val grunerUndJahr: String? = null,
    val googleAnalytics: String? = null,
    val googleFirebase: String? = null,
    val nielsen: String? = null,
) {
    /**
     * The vendor ids that are set.
     */
    fun getVendorsAsList(): List<String> =
        listOfNotNull(branch, grunerUndJahr, googleAnalytics, googleFirebase, nielsen)
}
