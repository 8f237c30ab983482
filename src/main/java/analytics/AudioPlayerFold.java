/*
 * Single shared analytics key for audio player fold, built with one string.
 */
package analytics;

public final class AudioPlayerFold extends AnalyticsKey {
    public static final AudioPlayerFold INSTANCE = new AudioPlayerFold();

    private AudioPlayerFold() { super("audio_player_fold"); }
}
