/*
 * Base for ad trackers that publish play-state events and a watched-till-end flag to subjects
 * looked up in AdTrackerRegistry by getAdType(). The lookup repeats on each access, and when it
 * returns null the value is dropped.
 */
package rtl2.whitelabel.ads.trackers

import io.reactivex.subjects.BehaviorSubject
import ads.events.AdEvent2
import ads.events.AdProvider
import ads.events.AdTrackerRegistry

abstract class AbstractAdTracker : AdProvider {


    protected val adPlayStateSubject: BehaviorSubject<AdEvent2>?
        get() {
            return AdTrackerRegistry.getPlayStateSubject(getAdType())
        }

    protected val adWatchTillEndSubject: BehaviorSubject<Boolean>?
        get() {
            return AdTrackerRegistry.getAdStateSubject(getAdType())
        }


    protected fun sendPlayingStateEvent(adPlayState: AdEvent2) {
        adPlayStateSubject?.onNext(adPlayState)
    }


    protected fun sendPlayingToEndFlag(flag: Boolean) {
        adWatchTillEndSubject?.onNext(flag)
    }
}
