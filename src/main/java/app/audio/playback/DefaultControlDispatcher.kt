/*
 * Turns control requests into calls on the given Player and returns true so each request counts as
 * handled. Seek, play/pause and stop requests also push progress or state to AudioPlayerDispatcher
 * so its listeners stay in step with the player. Fast forward and rewind are reported as disabled,
 * and their dispatch methods leave the player untouched.
 */
package app.audio.playback

import app.util.log.AppLog
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import rtl2.whitelabel.media.audio.AudioPlayerDispatcher

class DefaultControlDispatcher : ControlDispatcher {

    /**
     * The request is consumed without moving the playback position.
     */
    override fun dispatchFastForward(player: Player): Boolean = true

    override fun dispatchNext(player: Player): Boolean {
        player.next()
        return true
    }

    override fun dispatchPrepare(player: Player): Boolean {
        player.prepare()
        return true
    }

    override fun dispatchPrevious(player: Player): Boolean {
        player.previous()
        return true
    }

    override fun dispatchRewind(player: Player): Boolean {
        return true
    }

    /**
     * Progress is published with the requested position rather than one read back from the player;
     * the duration is C.TIME_UNSET while the player does not know it yet.
     */
    override fun dispatchSeekTo(player: Player, windowIndex: Int, positionMs: Long): Boolean {
        AppLog.debug(message = "AudioPlayerService dispatchSeekTo = $positionMs")
        player.seekTo(windowIndex, positionMs)
        AudioPlayerDispatcher.dispatchProgress(PlayProgress(player.duration, positionMs))
        return true
    }

    override fun dispatchSetPlayWhenReady(player: Player, playWhenReady: Boolean): Boolean {
        AppLog.debug(message = "AudioPlayerService dispatchSetPlayWhenReady = $playWhenReady")
        // true maps to PLAYING and false to PAUSED, and the state is published whether or not the
        // player is ready or buffering.
        val playbackState = if (playWhenReady) PlaybackState.PLAYING else PlaybackState.PAUSED
        player.playWhenReady = playWhenReady
        AudioPlayerDispatcher.dispatchState(playbackState)
        return true
    }

    override fun dispatchSetPlaybackParameters(player: Player, playbackParameters: PlaybackParameters): Boolean {
        TODO("Not yet implemented")
    }

    override fun dispatchSetRepeatMode(player: Player, repeatMode: Int): Boolean {
        player.repeatMode = repeatMode
        return true
    }

    override fun dispatchSetShuffleModeEnabled(player: Player, shuffleModeEnabled: Boolean): Boolean {
        player.shuffleModeEnabled = shuffleModeEnabled
        return true
    }

    /**
     * Only the UI is told that playback ended; this method does not call stop on the player.
     */
    override fun dispatchStop(player: Player, reset: Boolean): Boolean {
        AudioPlayerDispatcher.notifyUi(PlaybackState.END)
        return true
    }

    /**
     * Both flags are false, which matches the no-op fastForward and rewind handlers above.
     */
    override fun isFastForwardEnabled(): Boolean = FAST_FORWARD_ENABLED

    override fun isRewindEnabled(): Boolean = REWIND_ENABLED

    companion object {
        private const val FAST_FORWARD_ENABLED = false
        private const val REWIND_ENABLED = false
    }
}
