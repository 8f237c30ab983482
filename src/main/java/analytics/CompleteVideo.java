/*
 * Single shared key whose identifier is just "complete", with a longer label.
 */
package analytics;

public final class CompleteVideo extends AnalyticsKey {
    public static final CompleteVideo INSTANCE = new CompleteVideo();

    private CompleteVideo() { super("complete", "complete video"); }
}
