/*
 * Gson-mapped ad settings: an interstitials flag plus nested Android ad data, reached through
 * adsData, which is null when guj is absent.
 */
package rtl2.whitelabel.core.config.ads

import com.google.gson.annotations.SerializedName

data class Ads(
        @SerializedName("showInterstitials") val showInterstitials: Boolean? = false,
        @SerializedName("guj") val guj: Guj? = null
) {

    val adsData: AdsAndroid?
        get() = guj?.android

    data class Guj(
            @SerializedName("android") val android: AdsAndroid
    )

    /**
     * The defaults apply when instances are built in Kotlin; fields absent from parsed JSON can
     * still arrive null.
     */
    data class AdsAndroid(
            @SerializedName("yieldlabElements") val yieldLab: List<YieldLabData>? = arrayListOf(),
            @SerializedName("criteoAdUnitId") val criteoAdUnitId: String? = null,
            @SerializedName("ottoPlacementId") val ottoPlacementId: String? = null
    )

    data class YieldLabData(val key: String, val value: String)
}
