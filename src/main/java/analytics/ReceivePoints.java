/*
 * Single shared key passing the same spaced text as identifier and label.
 */
package analytics;

public final class ReceivePoints extends AnalyticsKey {
    public static final ReceivePoints INSTANCE = new ReceivePoints();

    private ReceivePoints() { super("receive points", "receive points"); }
}
