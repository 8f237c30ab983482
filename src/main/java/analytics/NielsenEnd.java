/*
 * Single shared analytics key with a camel-case identifier and no second label.
 */
package analytics;

public final class NielsenEnd extends AnalyticsKey {
    public static final NielsenEnd INSTANCE = new NielsenEnd();

    private NielsenEnd() { super("nielsenEnd"); }
}
