/*
 * Single shared analytics key with a camel-case identifier and no second label.
 */
package analytics;

public final class NielsenStop extends AnalyticsKey {
    public static final NielsenStop INSTANCE = new NielsenStop();

    private NielsenStop() { super("nielsenStop"); }
}
