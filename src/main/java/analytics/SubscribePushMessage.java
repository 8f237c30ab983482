/*
 * Single shared key passing the same spaced text as both identifier and label.
 */
package analytics;

public final class SubscribePushMessage extends AnalyticsKey {
    public static final SubscribePushMessage INSTANCE = new SubscribePushMessage();

    private SubscribePushMessage() { super("subscribe push message", "subscribe push message"); }
}
