package app.player

import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline

/**
 * Gives empty defaults for the callbacks this player ignores, so implementations override only
 * what they handle, such as errors, state changes, position discontinuities and track changes. Any
 * new callback handled here stays silent for every implementation unless it is overridden.
 */
interface PlayerListener : Player.EventListener {
    /**
     *  Called when the player starts or stops loading the source.
     *
     * @param isLoading Whether the source is currently being loaded.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        // Do nothing.
    }

    /**
     * Called when the value returned from [Player.getPlaybackParameters] changes.
     *
     * @param playbackParameters The playback parameters.
     */
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // Do nothing.
    }

    /**
     * Called when the timeline changes.
     *
     * @param timeline The latest timeline. Never null, but may be empty.
     * @param manifest The latest manifest. May be null.
     * @param reason The [TimelineChangeReason] responsible for this timeline change.
     */
    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, @Player.TimelineChangeReason reason: Int) {
        // Do nothing.
    }

    /**
     * Called when all pending seek requests have been processed by the player. This is guaranteed
     * to happen after any necessary changes to the player state were reported to
     * [.onPlayerStateChanged].
     */
    override fun onSeekProcessed() {}

    /**
     * Called when the value of [Player.getRepeatMode] changes.
     *
     * @param repeatMode The [Player.RepeatMode] used for playback.
     */
    override fun onRepeatModeChanged(@Player.RepeatMode repeatMode: Int) {}

    /**
     * Called when the value of [Player.getShuffleModeEnabled] changes.
     *
     * @param shuffleModeEnabled Whether shuffling of windows is enabled.
     */
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
}
