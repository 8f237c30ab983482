/*
 * Builds an ad zone path by appending zone to a lazily initialized base zone.
 */
package rtl2.whitelabel.core.config.ads

data class AdsConfig(val zone: String? = null) {
    val adZone: String
        get() = "$BASE_ZONE/$zone"

    companion object {
        val BASE_ZONE: String by lazy { baseZoneInit() }
    }
}
