/*
 * Single shared analytics key for a video view, built with one string.
 */
package analytics;

public final class VideoView extends AnalyticsKey {
    public static final VideoView INSTANCE = new VideoView();

    private VideoView() { super("video_view"); }
}
