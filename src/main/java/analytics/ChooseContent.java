/*
 * Single shared key passing its identifier and a short label to AnalyticsKey.
 */
package analytics;

/**
 * open content
 */
public final class ChooseContent extends AnalyticsKey {
    public static final ChooseContent INSTANCE = new ChooseContent();

    private ChooseContent() { super("choose_content", "open content"); }
}
