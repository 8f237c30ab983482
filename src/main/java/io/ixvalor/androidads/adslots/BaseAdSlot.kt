/*
 * Provides the shared base for ad slot views: a centered, wrap-content LinearLayout that owns a
 * Google Ad Manager request builder and a list of slot listeners. Subclasses implement loadAd,
 * reloadAd and their own targetings, and appendCustomTargetings writes those together with a
 * default set into the same builder. A class-wide counter gives each new slot a sequential id.
 */
package io.ixvalor.androidads.adslots

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout

import com.google.android.gms.ads.admanager.AdManagerAdRequest

import io.ixvalor.androidads.adslots.customtargeting.AppTargeting
import io.ixvalor.androidads.adslots.customtargeting.ContentUrlTargeting
import io.ixvalor.androidads.adslots.customtargeting.CustomTargeting
import io.ixvalor.androidads.adslots.customtargeting.IndexTargeting
import io.ixvalor.androidads.adslots.customtargeting.KeywordTargeting
import io.ixvalor.androidads.adslots.customtargeting.NPATargeting
import io.ixvalor.androidads.adslots.customtargeting.VersionTargeting

import java.util.Collections

abstract class BaseAdSlot(context: Context,
                          /**
     The configuration of this ad slot
     */
     var adSlotConfig: AdSlotConfig) : LinearLayout(
        context
) {
    /**
     * This is read before init increments the counter, so the first slot gets 1 and the counter
     * becomes 1, and the second slot gets 2.
     */
    val slotId = NUMBER_OF_SLOTS + 1
    val adRequest: AdManagerAdRequest.Builder = AdManagerAdRequest.Builder()
    /**
     * Each add and remove call is locked, and the same listener can be added twice.
     */
    val adSlotListeners: MutableList<AdSlotListener> = Collections.synchronizedList(
           mutableListOf<AdSlotListener>())

    abstract fun loadAd()

    abstract fun reloadAd()

    init {
        NUMBER_OF_SLOTS++

        if (adSlotConfig.contentUrl != "") {
            // The content URL is applied only once, here, and an empty one is skipped; replacing
            // adSlotConfig later does not change the builder.
            adRequest.setContentUrl(adSlotConfig.contentUrl)
        }

        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        params.gravity = Gravity.CENTER
        layoutParams = params
    }

    /**
     Add an Ad slot listener.
     @param adSlotListener The implemented AdSlotListener object
     **/
    fun addListener(adSlotListener: AdSlotListener) {
        adSlotListeners.add(adSlotListener)
    }

    /**
     Appends the slot specific and the default custom targetings to the ad request.
     **/
    fun appendCustomTargetings() {
        // union builds a set with the slot-specific targetings first and drops any default equal
        // to one already present.
        val defaultCustomTargetings: List<CustomTargeting> = listOf(
                    NPATargeting(),
                    VersionTargeting(),
                    IndexTargeting(adSlotConfig.isIndexPage),
                    AppTargeting(),
                    ContentUrlTargeting(),
                    KeywordTargeting(adSlotConfig.keywords)
            )
        (getAdSlotSpecificTargetings() union defaultCustomTargetings).forEach {
            it.addCustomTargeting(adRequest)
        }
    }


    /**
     Returns all custom targeting parameters which are necessary for sending a related ad request
     **/
    abstract fun getAdSlotSpecificTargetings(): List<CustomTargeting>

    /**
     Removes the added ad slot listener.
     **/
    fun removeListener(adSlotListener: AdSlotListener) {
        adSlotListeners.remove(adSlotListener)
    }

    companion object {
        /**
         * Every slot instance shares this counter, and it is only incremented in the constructor.
         */
        var NUMBER_OF_SLOTS = 0
    }
}
