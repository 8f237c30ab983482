/*
 * Gives callers one shared AdaAdsInterface, the AdSlotManager object, reachable from Java
 * statically or through adsInterfaceOf().
 */
package io.ixvalor.androidads

import io.ixvalor.androidads.adslots.AdSlotManager
import io.ixvalor.androidads.adslots.AdaAdsInterface

class AdaAds {

    companion object {
        @JvmStatic
        val adsInterface: AdaAdsInterface = AdSlotManager

        @JvmStatic
        @JvmName("adsInterfaceOf")
        fun getAdsInterface(): AdaAdsInterface = adsInterface
    }
}
