/*
 * Collects the ad manager's setup: a required context and ad unit id plus optional partner
 * settings, each left empty, null or false until its setter runs. Every setter stores its values
 * and returns this same object, so calls can be chained in any order.
 */
package io.ixvalor.androidads.adslots

import android.app.Application
import android.content.Context

import java.util.HashMap

class AdSlotManagerConfig(val context: Context, val adUnitId: String) {
    var testMode = false
        private set

    val contentUrl = ""
    var ottoOrbidderPlacementId = ""
        private set

    var criteoAdUnit = ""
        private set

    var amazonSlotId = ""
        private set

    //e.g. 01234567-8910-abcdef-0123-456789abcdef
    var amazonAppId = ""
        private set

    var criteoApplication: Application? = null
        private set

    var yieldlabKeyValues = HashMap<String, String>()
        private set

    fun setOttoOrbidder(placementId: String): AdSlotManagerConfig {
        ottoOrbidderPlacementId = placementId
        return this
    }

    fun setCriteo(criteoAdUnitId: String, application: Application): AdSlotManagerConfig {
        this.criteoAdUnit = criteoAdUnitId
        this.criteoApplication = application
        return this
    }

    /**
     * Arguments go appId first, then slotId; swapping them stores each in the other field.
     */
    fun setAmazon(appId: String, slotId: String): AdSlotManagerConfig {
        this.amazonAppId = appId
        this.amazonSlotId = slotId
        return this
    }

    /**
     * Keeps the caller's map itself, so entries the caller changes afterwards are seen here too.
     */
    fun setYieldlab(yieldlabKeyValues: HashMap<String, String>): AdSlotManagerConfig {
        this.yieldlabKeyValues = yieldlabKeyValues
        return this
    }

    fun setTestMode(mode: Boolean): AdSlotManagerConfig {
        this.testMode = mode
        return this
    }
}
