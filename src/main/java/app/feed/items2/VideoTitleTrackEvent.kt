/*
 * Builds a SeeTutorial event whose only payload is the given name as a "video title" string
 * parameter, with an empty wrapped class list.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.SeeTutorial

class VideoTitleTrackEvent(videoName: String) : BaseTrackingEvent() {
    override val wrappedClasses: List<Class<*>> get() {
        return emptyList()
    }

    override val key: AnalyticsKey get() {
        return SeeTutorial.INSTANCE
    }

    init {
        addStringParam("video title", videoName)
    }
}
