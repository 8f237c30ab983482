/*
 * Single shared key passing the same spaced text as identifier and label.
 */
package analytics;

public final class OpenPushMessage extends AnalyticsKey {
    public static final OpenPushMessage INSTANCE = new OpenPushMessage();

    private OpenPushMessage() { super("open push message", "open push message"); }
}
