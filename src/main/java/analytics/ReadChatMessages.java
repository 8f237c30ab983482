/*
 * Single shared key passing the same spaced, hyphenated text as identifier and label.
 */
package analytics;

public final class ReadChatMessages extends AnalyticsKey {
    public static final ReadChatMessages INSTANCE = new ReadChatMessages();

    private ReadChatMessages() { super("read chat-messages", "read chat-messages"); }
}
