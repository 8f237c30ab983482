/*
 * Provides fixed ad targeting values: the PLC and site zone required by AdTargeting, plus extra
 * parameters. The "&"-prefixed fragments are meant to be appended to a URL that already has a
 * query string.
 */
package rtl2.whitelabel.core

import rtl2.whitelabel.ads.trackers.AdTargeting

class SCAdConfig: AdTargeting {

    override fun getPlc(): String = "YOUR_PLC_ID"

    override fun getSiteZone(): String = "example_app"
    val shareSiteParamEpisodes: String
        get() = "&pubsitekey=example_app/folgen"
    val shareSiteParamClips: String
        get() = "&pubsitekey=example_app/clips"
    val storeUrlParam: String
        get() = "https://play.google.com/store/apps/details?id=com.example.app"
    val shareSiteParamExtraVote: String
        get() = "&pubsitekey=example_app/preloader"
    val targetingParam: String
        get() = "&fwd_j4=2&fwd_j5=1:2:3:4:5"

}
