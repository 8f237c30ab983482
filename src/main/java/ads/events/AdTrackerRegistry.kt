/*
 * Process-wide lookup keyed by AdType for the ad provider and two BehaviorSubjects, one for ad
 * state and one for play events. Getters return null for a type that is not registered, and
 * unregister removes all three entries.
 */
package ads.events

import app.config.AdType
import io.reactivex.subjects.BehaviorSubject

object AdTrackerRegistry {

    private val trackers: HashMap<AdType, AdProvider> = HashMap()

    private val adStateSubjects: HashMap<AdType, BehaviorSubject<Boolean>> = HashMap()
    private val playStateSubjects: HashMap<AdType, BehaviorSubject<AdEvent2>> = HashMap()

    fun register(adTracker: AdProvider) {
        trackers[adTracker.getAdType()] = adTracker

        // Registering a type again replaces both subjects, so earlier subscribers get no further
        // events.
        adStateSubjects[adTracker.getAdType()] = BehaviorSubject.create()
        playStateSubjects[adTracker.getAdType()] = BehaviorSubject.create()
    }

    fun getPlayStateSubject(type: AdType): BehaviorSubject<AdEvent2>? {
        return playStateSubjects[type]
    }

    fun subscribe(type: AdType): BehaviorSubject<AdEvent2>? = getPlayStateSubject(type)

    fun getTracker(type: AdType): AdProvider? {
        return trackers[type]
    }

    fun getAdStateSubject(type: AdType): BehaviorSubject<Boolean>? {
        return adStateSubjects[type]
    }

    fun unregister(type: AdType) {
        trackers.remove(type)

        adStateSubjects.remove(type)
        playStateSubjects.remove(type)
    }

}
