/*
 * Single shared key whose label words the action as writing rather than sending, with hyphenation.
 */
package analytics;

/**
 * send_chat_message: write chat message
 */
public final class SendChatMessage extends AnalyticsKey {
    public static final SendChatMessage INSTANCE = new SendChatMessage();

    private SendChatMessage() { super("send_chat_message", "write chat-message"); }
}
