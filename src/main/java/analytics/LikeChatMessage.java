/*
 * Single shared key whose label hyphenates "chat-message" while the identifier uses underscores
 * throughout.
 */
package analytics;

/**
 * like_chat_message
 */
public final class LikeChatMessage extends AnalyticsKey {
    public static final LikeChatMessage INSTANCE = new LikeChatMessage();

    private LikeChatMessage() { super("like_chat_message", "like chat-message"); }
}
