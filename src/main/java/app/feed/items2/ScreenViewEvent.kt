package app.feed.items2

import rtl2.whitelabel.core.utils.DateUtils

/**
 * Parent class for events corresponding to "view" of a screen.
 * Example "screen opened" and "screen closed".
 *
 * Derivative classes provide the AnalyticsKey.
 */
abstract class ScreenViewEvent(screenName: String) : BaseTrackingEvent() {
    init {
        // Date and time come from one call, so both describe the same instant.
        val dateTimePair = DateUtils.getDateTimePairNow()
        val date = dateTimePair.first
        setDate(date)
        val time = dateTimePair.second
        setTime(time)
        setScreenName(screenName)
    }
}
