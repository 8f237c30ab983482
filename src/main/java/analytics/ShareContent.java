/*
 * Single shared key passing an underscore identifier and a spaced label.
 */
package analytics;

public final class ShareContent extends AnalyticsKey {
    public static final ShareContent INSTANCE = new ShareContent();

    private ShareContent() { super("share_content", "share content"); }
}
