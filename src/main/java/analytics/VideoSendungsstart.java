/*
 * Single shared analytics key with a single underscore identifier, no label.
 */
package analytics;

public final class VideoSendungsstart extends AnalyticsKey {
    public static final VideoSendungsstart INSTANCE = new VideoSendungsstart();

    private VideoSendungsstart() { super("video_sendungsstart"); }
}
