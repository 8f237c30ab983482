/*
 * Single shared analytics key for ready, built with one string only, no label.
 */
package analytics;

public final class Ready extends AnalyticsKey {
    public static final Ready INSTANCE = new Ready();

    private Ready() { super("ready"); }
}
