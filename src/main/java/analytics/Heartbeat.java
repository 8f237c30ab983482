/*
 * Single shared analytics key for the heartbeat event, with one string only.
 */
package analytics;

public final class Heartbeat extends AnalyticsKey {
    public static final Heartbeat INSTANCE = new Heartbeat();

    private Heartbeat() { super("heartbeat"); }
}
