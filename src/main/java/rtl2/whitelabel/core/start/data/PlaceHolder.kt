/*
 * Stands in a teaser list as an ad slot, reporting its zone and type, both null by default.
 */
package rtl2.whitelabel.core.start.data

import rtl2.whitelabel.core.ads.AdPosition

class PlaceHolder(val adZone: String? = null, val adType: String? = null): Teaser, AdPosition.IAdPosition {
    override fun adType(): String? {
        return adType
    }

    override fun adZone(): String? {
        return adZone
    }
}
