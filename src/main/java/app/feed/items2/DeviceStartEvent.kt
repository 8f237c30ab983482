/*
 * Event under the ErrorConnection key; DeviceTimeEvent adds the device id, the current date and
 * time, and the screen name.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.ErrorConnection
import app.tracking2.NavigationEvent

class DeviceStartEvent(deviceId: String, navigationEvent: NavigationEvent) : DeviceTimeEvent(deviceId, navigationEvent) {

    override val key: AnalyticsKey
        get() = ErrorConnection.INSTANCE

    init {
        addDeviceAndTime()
    }
}
