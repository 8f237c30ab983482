/*
 * Single shared analytics key for the sixty-seconds-played audio event, created only through
 * INSTANCE.
 */
package analytics;

public final class AudioPlayer60SecondsPlayed extends AnalyticsKey {
    public static final AudioPlayer60SecondsPlayed INSTANCE = new AudioPlayer60SecondsPlayed();

    private AudioPlayer60SecondsPlayed() { super("audio_player_60_seconds_played"); }
}
