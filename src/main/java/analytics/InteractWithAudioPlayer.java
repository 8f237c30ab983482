/*
 * Single shared key using the same spaced, hyphenated text as both identifier and label.
 */
package analytics;

public final class InteractWithAudioPlayer extends AnalyticsKey {
    public static final InteractWithAudioPlayer INSTANCE = new InteractWithAudioPlayer();

    private InteractWithAudioPlayer() { super("interact with audio-player", "interact with audio-player"); }
}
