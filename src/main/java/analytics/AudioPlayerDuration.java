/*
 * Single shared analytics key for audio player duration, built with only an identifier.
 */
package analytics;

public final class AudioPlayerDuration extends AnalyticsKey {
    public static final AudioPlayerDuration INSTANCE = new AudioPlayerDuration();

    private AudioPlayerDuration() { super("audio_player_duration"); }
}
