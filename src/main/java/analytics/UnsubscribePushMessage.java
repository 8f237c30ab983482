/*
 * Single shared key passing the same spaced text as both identifier and label to AnalyticsKey.
 */
package analytics;

public final class UnsubscribePushMessage extends AnalyticsKey {
    public static final UnsubscribePushMessage INSTANCE = new UnsubscribePushMessage();

    private UnsubscribePushMessage() { super("unsubscribe push message", "unsubscribe push message"); }
}
