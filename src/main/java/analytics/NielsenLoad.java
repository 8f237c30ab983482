/*
 * Single shared analytics key with a camel-case identifier and no second label.
 */
package analytics;

public final class NielsenLoad extends AnalyticsKey {
    public static final NielsenLoad INSTANCE = new NielsenLoad();

    private NielsenLoad() { super("nielsenLoad"); }
}
