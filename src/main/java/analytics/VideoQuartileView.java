/*
 * Single shared analytics key for a video quartile view, one string only.
 */
package analytics;

public final class VideoQuartileView extends AnalyticsKey {
    public static final VideoQuartileView INSTANCE = new VideoQuartileView();

    private VideoQuartileView() { super("video_quartile_view"); }
}
