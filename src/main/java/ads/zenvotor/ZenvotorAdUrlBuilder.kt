/*
 * Builds a VAST4 ad request URL from the targeting config's placement and the given player width
 * and height, plus two fixed query parameters.
 */
package ads.zenvotor

import ads.events.AdProvider
import rtl2.whitelabel.ads.trackers.AdTargeting
import rtl2.whitelabel.ads.trackers.AdTracker

open class ZenvotorAdUrlBuilder : AdTracker {
    override fun buildZenvotorUrl(
        scConfigs: AdTargeting,
        width: Int,
        height: Int,
        fwd: Long,
        adPosition: AdProvider.AdType,
        reqId: String?
    ): String {
        val baseUrl = "https://des.zenvotor.net/ads?type=vast4&plc=${scConfigs.plc}"
        val deviceParam = "ang_devset=24"
        val skipParam = "fwd_jgs=0"
        val widthParam = "ang_plrw=$width"
        val heightParam = "ang_plrh=$height"

        // Width 640 and height 360 end the URL with &ang_plrw=640&ang_plrh=360.
        return "$baseUrl&$deviceParam&$skipParam&$widthParam&$heightParam"
    }
}
