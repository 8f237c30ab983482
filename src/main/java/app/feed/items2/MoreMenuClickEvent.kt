/*
 * Parameters are added in init, when the event is built. opened_fullscreen is sent as "1" or "0",
 * and a title is set only when trackingName is not null.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.ChooseMore

/**
 * Sent when an entry of the "more" menu is chosen: whether it opened full screen (a link) or as
 * an in-app deep link, and the entry's tracking name.
 */
class MoreMenuClickEvent(openedFullscreen: Boolean, trackingName: String?) : BaseTrackingEvent() {

    override val key: AnalyticsKey
        get() = ChooseMore.INSTANCE

    init {
        addStringParam("opened_fullscreen", if (openedFullscreen) "1" else "0")
        trackingName?.let { setTitle(it) }
    }
}
