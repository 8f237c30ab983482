/*
 * Event under the ErrorNoVotes key carrying the device id, current date, time and screen name
 * added through DeviceTimeEvent.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.ErrorNoVotes
import app.tracking2.NavigationEvent

class DeviceEndEvent(deviceId: String, navigationEvent: NavigationEvent) : DeviceTimeEvent(deviceId, navigationEvent) {

    override val key: AnalyticsKey
        get() = ErrorNoVotes.INSTANCE

    init {
        addDeviceAndTime()
    }
}
