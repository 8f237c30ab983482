/*
 * Single shared analytics key with a camel-case identifier and no second label.
 */
package analytics;

public final class NielsenPlay extends AnalyticsKey {
    public static final NielsenPlay INSTANCE = new NielsenPlay();

    private NielsenPlay() { super("nielsenPlay"); }
}
