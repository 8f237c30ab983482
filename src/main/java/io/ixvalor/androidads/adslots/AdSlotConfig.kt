/*
 * Describes one ad slot request: its position, ad unit, keywords, content URL and the sizes it may
 * ask for. The size list starts from a fixed table built per instance, and within this class it is
 * only narrowed: construction drops sizes for other device types and, unless the object is an
 * AutonativeConfig, the NOT_AUTONATIVE entries; excludeAdSizes and setting isAutonative remove
 * more later. adManagerAdSizes converts what is left when read, so it reflects every removal made
 * before that read.
 */
package io.ixvalor.androidads.adslots

import com.google.android.gms.ads.AdSize

import io.ixvalor.androidads.adslots.autonative.AutonativeConfig
import io.ixvalor.androidads.util.AdaUtil

import timber.log.Timber

open class AdSlotConfig(
    position: Int,
    isIndexPage: Boolean,
    waitForHeaderBidder: Boolean = false,
    deviceType: DeviceType = DeviceType.PHONE
) {

    var position = position
    var waitForHeaderBidder = waitForHeaderBidder
    private val keywordList = arrayListOf<String>()
    var load = true
    /**
     * Read from AdSlotManager once, when this object is built, so later changes there do not reach
     * existing configs; the private setter lets only this class, here the init block, replace it.
     */
    var contentUrl: String = AdSlotManager.contentUrl
        private set

    /**
     * The initial value is assigned to the field directly, so it skips the validity check that
     * every later assignment goes through.
     */
    var adUnit = AdaUtil.AD_UNIT_ID
        set(adUnit) {
            // An invalid value is logged at info level and dropped, leaving the previous ad unit
            // in place.
            if (AdaUtil.isValidAdUnit(adUnit)) {
                field = adUnit
            } else Timber.i("not a valid AdUnit supplied")
        }

    /**
     * Each instance builds its own copy of this table, so removals on one slot never affect
     * another, and this order is the order adManagerAdSizes returns. After construction a
     * non-autonative PHONE slot keeps 17 of these 23 entries and a TABLET one keeps 11.
     */
    val adSizeConfigs: ArrayList<AdSizeConfig> = arrayListOf(
        AdSizeConfig(
            200,
            200,
            arrayOf(DeviceType.PHONE, DeviceType.TABLET),
            arrayOf(AdSizeGroup.NOT_AUTONATIVE)
        ),
        AdSizeConfig(
            1,
            1,
            arrayOf(DeviceType.PHONE, DeviceType.TABLET),
            arrayOf(AdSizeGroup.AUTONATIVE)
        ),
        // width 300
        AdSizeConfig(
            300,
            50,
            arrayOf(DeviceType.PHONE),
            arrayOf(AdSizeGroup.AUTONATIVE, AdSizeGroup.ADDITIONAL)
        ),
        AdSizeConfig(
            300,
            75,
            arrayOf(DeviceType.PHONE),
            arrayOf(AdSizeGroup.AUTONATIVE, AdSizeGroup.ADDITIONAL)
        ),
        AdSizeConfig(
            300,
            100,
            arrayOf(DeviceType.PHONE),
            arrayOf(AdSizeGroup.AUTONATIVE, AdSizeGroup.THREE_TO_ONE)
        ),
        AdSizeConfig(
            300,
            150,
            arrayOf(DeviceType.PHONE),
            arrayOf(AdSizeGroup.AUTONATIVE, AdSizeGroup.TWO_TO_ONE)
        ),
        AdSizeConfig(
            300,
            250,
            arrayOf(DeviceType.PHONE, DeviceType.TABLET),
            arrayOf(AdSizeGroup.AUTONATIVE, AdSizeGroup.RECTANGLE)
        ),
        AdSizeConfig(
            300,
            600,
            arrayOf(DeviceType.PHONE, DeviceType.TABLET),
            arrayOf(AdSizeGroup.AUTONATIVE, AdSizeGroup.MOBILE_HALFPAGEAD)
        ),
        // width 320
        AdSizeConfig(
            320,
            50,
            arrayOf(DeviceType.PHONE),
            arrayOf(AdSizeGroup.AUTONATIVE, AdSizeGroup.ADDITIONAL)
        ),
        AdSizeConfig(
            320,
            75,
            arrayOf(DeviceType.PHONE),
            arrayOf(AdSizeGroup.AUTONATIVE, AdSizeGroup.ADDITIONAL)
        ),
        AdSizeConfig(
            320,
            100,
            arrayOf(DeviceType.PHONE),
            arrayOf(AdSizeGroup.AUTONATIVE, AdSizeGroup.THREE_TO_ONE)
        ),
        AdSizeConfig(
            320,
            150,
            arrayOf(DeviceType.PHONE),
            arrayOf(AdSizeGroup.AUTONATIVE, AdSizeGroup.TWO_TO_ONE)
        ),
        AdSizeConfig(
            320,
            160,
            arrayOf(DeviceType.PHONE),
            arrayOf(AdSizeGroup.AUTONATIVE, AdSizeGroup.TWO_TO_ONE)
        ),
        AdSizeConfig(
            320,
            250,
            arrayOf(DeviceType.PHONE),
            arrayOf(AdSizeGroup.AUTONATIVE, AdSizeGroup.RECTANGLE)
        ),
        AdSizeConfig(
            320,
            320,
            arrayOf(DeviceType.PHONE),
            arrayOf(AdSizeGroup.AUTONATIVE, AdSizeGroup.RECTANGLE)
        ),
        // width 728
        AdSizeConfig(
            728,
            90,
            arrayOf(DeviceType.TABLET),
            arrayOf(AdSizeGroup.AUTONATIVE, AdSizeGroup.LEADERBOARD)
        ),
        // width 768
        AdSizeConfig(
            768,
            90,
            arrayOf(DeviceType.TABLET),
            arrayOf(AdSizeGroup.AUTONATIVE, AdSizeGroup.LEADERBOARD)
        ),
        AdSizeConfig(
            768,
            300,
            arrayOf(DeviceType.TABLET),
            arrayOf(AdSizeGroup.AUTONATIVE, AdSizeGroup.BILLBOARD)
        ),
        // width 800
        AdSizeConfig(
            800,
            250,
            arrayOf(DeviceType.TABLET),
            arrayOf(AdSizeGroup.AUTONATIVE, AdSizeGroup.DESKTOP_BILLBOARD)
        ),
        AdSizeConfig(
            1024,
            220,
            arrayOf(DeviceType.TABLET),
            arrayOf(AdSizeGroup.AUTONATIVE, AdSizeGroup.BILLBOARD)
        ),
        AdSizeConfig(
            400,
            301,
            arrayOf(DeviceType.PHONE, DeviceType.TABLET),
            arrayOf(AdSizeGroup.AUTONATIVE, AdSizeGroup.OUTSTREAM)
        ),
        AdSizeConfig(
            300, 300, arrayOf(DeviceType.PHONE, DeviceType.TABLET),
            arrayOf(AdSizeGroup.AUTONATIVE, AdSizeGroup.ONE_TO_ONE)
        ),
        AdSizeConfig(
            320,
            416,
            arrayOf(DeviceType.PHONE, DeviceType.TABLET),
            arrayOf(
                AdSizeGroup.AUTONATIVE,
                AdSizeGroup.MOBILE_PREMIUM_RECTANGLE,
                AdSizeGroup.RECTANGLE
            )
        )
    )

    val isIndexPage: Boolean = isIndexPage
    val deviceType: DeviceType = deviceType

    /**
     * Runs after every property declared above it, including deviceType, which the device filter
     * reads; moving this block above deviceType would let the filter see it unassigned and drop
     * every size.
     */
    init {
        // A URL of exactly 512 characters is kept; one of 513 or more is blanked.
        if (contentUrl.length > 512) {
            this.contentUrl = ""
            Timber.w("content url longer than 512 chars - changed to empty string")
        }
        // The device filter runs first, so the group removal below only sees sizes that suit this
        // device.
        excludeAdSizesByDeviceType()
        // only autonative slots keep the NOT_AUTONATIVE sizes
        if (this !is AutonativeConfig) {
            // Only the 200x200 entry carries NOT_AUTONATIVE, so this removes that single size,
            // e.g. a PHONE slot goes from 18 to 17 entries.
            excludeAdSizes(arrayOf(AdSizeGroup.NOT_AUTONATIVE))
        }
    }

    /**
     * Returns the backing list itself behind a read-only type, so keywords added later show up in
     * a list obtained earlier.
     */
    val keywords: List<String>
        get() = keywordList

    /**
     * Appends in argument order; duplicates are kept and a call with no arguments changes nothing.
     */
    fun addKeywords(vararg kws: String) {
        keywordList.addAll(kws)
    }


    /**
     * Removes for good each size whose excludeGroups shares at least one group with the argument;
     * entries with null excludeGroups always stay and an empty argument removes nothing. Example:
     * on a TABLET slot, arrayOf(AdSizeGroup.LEADERBOARD) drops 728x90 and 768x90.
     */
    fun excludeAdSizes(adSizeGroups: Array<AdSizeGroup>) {

        val iterator = adSizeConfigs.iterator()

        while (iterator.hasNext()) {
            val adSizeConfig = iterator.next()
            for (group in adSizeGroups) {
                if (adSizeConfig.excludeGroups?.contains(group) == true) {
                    iterator.remove() //foreach loops don't like removing elements
                    // Stops after the first match, since a second iterator.remove() on the same
                    // element would throw IllegalStateException.
                    break
                }
            }
        }
    }

    private fun excludeAdSizesByDeviceType() {
        val iterator = adSizeConfigs.iterator()
        while (iterator.hasNext()) {
            val adSizeConfig = iterator.next()
            if (!adSizeConfig.deviceTypes.contains(deviceType)) {
                iterator.remove() //foreach loops don't like removing elements
            }
        }
    }

    /**
     * Builds a new array on each read, one AdSize per remaining entry in list order; an empty size
     * list yields an empty array.
     */
    val adManagerAdSizes: Array<AdSize>
        get() {
            val array = arrayListOf<AdSize>()
            for (adSize in adSizeConfigs) {
                array.add(AdSize(adSize.width, adSize.height))
            }
            return array.toTypedArray()
        }
    /**
     * Every table entry except 200x200 is tagged AUTONATIVE, so setting this true on an
     * AutonativeConfig leaves only 200x200.
     */
    var isAutonative = false
        /**
         * Only subclasses can change the flag; setting it false records the value but does not
         * restore sizes removed by an earlier true.
         */
        protected set(autonative) {
            field = autonative
            val excludesNonAutonative = arrayOf(AdSizeGroup.AUTONATIVE)
            //if this is an Autonative request, remove all sizes of the AUTONATIVE group
            if (autonative) this.excludeAdSizes(excludesNonAutonative)
        }
}
