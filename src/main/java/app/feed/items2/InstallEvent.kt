/*
 * Adds no parameters; its key getter returns the Install key on every read.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.Install

/**
 * Sent once, the first time tracking is set up after the app is installed.
 */
class InstallEvent : BaseTrackingEvent() {
    override val key: AnalyticsKey
        get() = Install.INSTANCE
}
