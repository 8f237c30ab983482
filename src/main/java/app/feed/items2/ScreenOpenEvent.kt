/*
 * ScreenViewEvent reported under the ConsentChanged key, with the current date, time and screen
 * name.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.ConsentChanged

class ScreenOpenEvent(screenName: String) : ScreenViewEvent(screenName) {
    override val key: AnalyticsKey
        get() = ConsentChanged.INSTANCE
}
