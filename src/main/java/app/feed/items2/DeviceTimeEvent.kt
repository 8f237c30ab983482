package app.feed.items2

import app.tracking2.NavigationEvent
import rtl2.whitelabel.core.utils.DateUtils

/**
 * Ensure that device id and time information is contained in derivative classes.
 */
abstract class DeviceTimeEvent(private val deviceId: String, private val navigationEvent: NavigationEvent) : BaseTrackingEvent() {

    override val wrappedClasses: List<Class<*>>
        get() = getDefaultClasses()

    /*
    * Used in derivative classes to add time and device information.
    */
    protected fun addDeviceAndTime() {
        // Date and time come from one call, so both describe the same instant.
        val dateTimePair = DateUtils.getDateTimeNowPair()
        val date = dateTimePair.first
        val time = dateTimePair.second
        // All four pairs use index 0, and "date", "time" and "screen_name" replace any values set
        // earlier under those names.
        addPairParam(
            name = "device-id",
            i = 0,
            value = deviceId
        )

        addPairParam(
            name = "date",
            i = 0,
            value = date
        )

        addPairParam(
            name = "time",
            i = 0,
            value = time
        )

        addPairParam(
            name = "screen_name",
            i = 0,
            value = navigationEvent.screenName
        )
    }
}
