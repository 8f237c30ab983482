/*
 * Abstract player base that keeps an optional Uri playlist and publishes its status as RxJava
 * BehaviorSubjects, so a late subscriber still gets the latest emitted state, readiness,
 * buffering, seeking, unsupported track type or position.
 */
package rtl2.whitelabel.media.player

import android.net.Uri
import io.reactivex.subjects.BehaviorSubject

abstract class BasePlayer2(private var playlist: ArrayList<Uri>? = null) : PlayerController {

    /**
     * Every subject is created without a seed value, so subscribers get nothing until a subclass
     * emits.
     */
    val playingStateSubject: BehaviorSubject<PlayerState2> = BehaviorSubject.create()
    val readySubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
    val bufferingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
    val seekingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
    val unsupportedSubject: BehaviorSubject<TrackType> = BehaviorSubject.create<TrackType>()
    val positionSubject: BehaviorSubject<Long> = BehaviorSubject.create<Long>()

    /**
     * Subclasses replace the playlist here; null is accepted.
     */
    abstract fun setPlaylist(playlist: ArrayList<Uri>?)
}
