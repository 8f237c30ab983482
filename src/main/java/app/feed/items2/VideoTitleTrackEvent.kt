package app.feed.items2

import analytics.AnalyticsKey
import analytics.SeeTutorial

class VideoTitleTrackEvent(videoName: String) : BaseTrackingEvent() {
    /**
     * Returns no wrapped classes, unlike events using getDefaultClasses().
     */
    override fun getWrappedClasses(): List<Class<*>> {
        return emptyList()
    }

    override fun getKey(): AnalyticsKey {
        return SeeTutorial
    }

    init {
        addStringParam("video title", videoName)
    }
}
