/*
 * Single shared analytics key for seeing content, built with one string only.
 */
package analytics;

public final class SeeContent extends AnalyticsKey {
    public static final SeeContent INSTANCE = new SeeContent();

    private SeeContent() { super("see_content"); }
}
