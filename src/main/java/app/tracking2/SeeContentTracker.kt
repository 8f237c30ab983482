package app.tracking2

import app.feed.items2.NavigationTrackEvent
import app.tracking.TrackingSync
import rtl2.whitelabel.core.tracking.TrackParamsProvider
import rtl2.whitelabel.core.utils.loge

/**
 * See content action on any place
 */
object SeeContentTracker {
    /**
     * Deduplicated by id and type only. The set keeps growing until clear() is called.
     */
    private val trackedItems = mutableSetOf<TrackedItem>()

    fun clear() {
        trackedItems.clear()
    }

    fun trackSeeContent(it: TrackParamsProvider, navigationInterface: NavigationEvent) {
        // Each item is tracked only once until clear() is called
        val trackedItem = TrackedItem.create(it)
        if (!trackedItems.contains(trackedItem)) {
            loge("*******TRACKING SEE CONTENT ACTION*********")
            trackedItems.add(trackedItem)
            // Enqueued only the first time an id and type pair is seen.
            TrackingSync.track(NavigationTrackEvent(trackedItem, navigationInterface))
        }
    }


}
