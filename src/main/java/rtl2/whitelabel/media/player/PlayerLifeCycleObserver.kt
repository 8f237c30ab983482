/*
 * Binds a PlayerController to an Android lifecycle: it starts at construction, pauses on pause,
 * plays on resume and is released on destroy; a null controller turns every call into a no-op.
 */
package rtl2.whitelabel.media.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.playnext.PlayingStateMachine

class PlayerLifeCycleObserver(
    private val mediaPlayer: PlayerController?,
) : LifecycleObserver {

    init {
        // Runs when the observer is built, before any lifecycle event arrives.
        mediaPlayer?.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mediaPlayer?.release()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        mediaPlayer?.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // While an ad plays, resume does not restart the content player.
        if (PlayingStateMachine.adPlaying)
            return
        mediaPlayer?.play()
    }
}
