/*
 * Single shared key whose label "complete content" differs in word order from its identifier.
 */
package analytics;

/**
 * content completed
 */
public final class ContentCompleted extends AnalyticsKey {
    public static final ContentCompleted INSTANCE = new ContentCompleted();

    private ContentCompleted() { super("content_completed", "complete content"); }
}
