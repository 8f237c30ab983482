/*
 * ScreenViewEvent reported under the ConsentInitialized key.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.ConsentInitialized

class ScreenCloseEvent(screenName: String) : ScreenViewEvent(screenName) {
    override val key: AnalyticsKey
        get() = ConsentInitialized.INSTANCE
}
