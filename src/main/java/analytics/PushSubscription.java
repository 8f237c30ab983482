/*
 * Single shared analytics key for push subscription, built with one string only.
 */
package analytics;

public final class PushSubscription extends AnalyticsKey {
    public static final PushSubscription INSTANCE = new PushSubscription();

    private PushSubscription() { super("push_subscription"); }
}
