/*
 * Single shared analytics key for audio player extend, built with one string.
 */
package analytics;

public final class AudioPlayerExtend extends AnalyticsKey {
    public static final AudioPlayerExtend INSTANCE = new AudioPlayerExtend();

    private AudioPlayerExtend() { super("audio_player_extend"); }
}
