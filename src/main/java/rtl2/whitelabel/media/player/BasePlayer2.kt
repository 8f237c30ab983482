package rtl2.whitelabel.media.player

import io.reactivex.subjects.BehaviorSubject

abstract class BasePlayer2(private var playlist: ArrayList<PLMedia2>?) : PlayerController {

    /**
     * Each subject replays its latest value to new subscribers; none starts with a value, so
     * subscribers get nothing until the first emission.
     */
    val playingStateSubject: BehaviorSubject<PlayingState> = BehaviorSubject.create()
    val readySubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
    val bufferingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
    val seekingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
    val unsupportedSubject: BehaviorSubject<TypeNotSupported> = BehaviorSubject.create<TypeNotSupported>()
    val positionSubject: BehaviorSubject<Long> = BehaviorSubject.create<Long>()

    abstract fun setPlaylist(playlist: ArrayList<PLMedia2>)
}
