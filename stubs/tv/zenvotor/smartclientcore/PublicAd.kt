// Stand-in for the smart client core ad SDK: the ad, ad slot and ad break data it reports.
package tv.zenvotor.smartclientcore

import tv.zenvotor.smartclientcore.bridge.JSONConvertible

data class PublicAd(
    val type: String? = null,
    val verifications: List<AdVerification>? = null,
    val hasClickThrough: Boolean = false
) : JSONConvertible

data class PublicAdSlot(
    val totalCommercialsDuration: Double,
    val totalCommercialsCurrentTime: Double
) : JSONConvertible

class ParsedAdBreak : JSONConvertible

data class JavascriptResource(val url: String) : JSONConvertible

class Tracker : JSONConvertible
