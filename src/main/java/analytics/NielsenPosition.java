/*
 * Single shared analytics key with a camel-case identifier and no second label.
 */
package analytics;

public final class NielsenPosition extends AnalyticsKey {
    public static final NielsenPosition INSTANCE = new NielsenPosition();

    private NielsenPosition() { super("nielsenPosition"); }
}
