/*
 * Single shared key whose identifier is just "play", with a longer label.
 */
package analytics;

public final class PlayVideo extends AnalyticsKey {
    public static final PlayVideo INSTANCE = new PlayVideo();

    private PlayVideo() { super("play", "play video"); }
}
