/*
 * Six playback conditions, running from playing and paused to error and end.
 */
package app.audio.playback;

public enum PlaybackState {
    PLAYING,
    PAUSED,
    IDLE,
    BUFFERING,
    ERROR,
    END
}
