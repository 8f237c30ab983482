/*
 * Single shared key whose constructor passes an identifier and a readable label.
 */
package analytics;

/**
 * Click chat-now button
 */
public final class ChatNow extends AnalyticsKey {
    public static final ChatNow INSTANCE = new ChatNow();

    private ChatNow() { super("chat_now", "click chat-now button"); }
}
