/*
 * Passes each tracking event only to the trackers that have consent. A tracker is allowed when its
 * vendor's name from the consent config appears in allowedTrackers. ProxyTracker always passes,
 * and every other type is blocked. An event can also limit delivery to the exact classes it lists.
 */
package app.consent

import app.feed.items2.TrackingEvent
import app.tracking.Tracker
import tracking.NielsenTracker
import app.tracking3.BranchTracker
import app.tracking3.FirebaseTracker
import app.tracking3.GoogleAnalyticsTracker
import app.tracking3.ProxyTracker
import rtl2.whitelabel.core.config.ConfigsRepository

class TrackerDispatcher(private val trackers: List<Tracker>, private val allowedTrackers: Set<String>) : Tracker {

    /**
     * A null name counts as not allowed, so when no consent config exists, only ProxyTracker
     * receives events.
     */
    private fun isAllowed(name: String?) = name != null && allowedTrackers.contains(name)

    private fun isConsentGranted(tracker: Tracker): Boolean {
        ConfigsRepository.consent.let {
            return when (tracker) {
                is GoogleAnalyticsTracker -> isAllowed(it?.googleAnalytics)
                is BranchTracker -> isAllowed(it?.branch)
                is FirebaseTracker -> isAllowed(it?.googleFirebase)
                is NielsenTracker -> isAllowed(it?.nielsen)
                is ProxyTracker -> true
                else -> false
            }
        }

    }

    override fun track(event: TrackingEvent?) {
        trackers.forEach {
            if (isConsentGranted(it)) {
                // Without a list of target trackers the event goes to every allowed tracker
                event?.wrappedClasses.let {trackers ->
                    if (trackers == null)
                        // A null event also reaches this branch and is passed on as null.
                        it.track(event)
                    else if (trackers.contains(it.javaClass)) {
                        it.track(event)
                    }
                }
            }
        }
    }
}
