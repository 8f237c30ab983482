/*
 * Sets up an autonative slot: passes position, index flag and device type to the base config, with
 * the third flag false, and marks it autonative.
 */
package io.ixvalor.androidads.adslots.autonative

import io.ixvalor.androidads.adslots.AdSlotConfig
import io.ixvalor.androidads.adslots.DeviceType

class AutonativeConfig(
    position: Int,
    isIndexPage: Boolean,
    baseUrl: String,
    val ratio: AutonativeRatio,
    val customBrowser: AutonativeBrowser?,
    deviceType: DeviceType = DeviceType.PHONE) : AdSlotConfig(position, isIndexPage, false, deviceType)
{
    init {
        this.isAutonative = true
    }

    /**
     * These start empty or zero; handleAppEvent overwrites teaserId and targetUrl before each
     * fetch.
     */
    var teaserId : Int = 0
    var baseUrl : String = baseUrl
    var targetUrl : String = ""
}
