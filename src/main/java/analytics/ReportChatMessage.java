/*
 * Single shared key whose label hyphenates "chat-message" unlike its underscore identifier.
 */
package analytics;

public final class ReportChatMessage extends AnalyticsKey {
    public static final ReportChatMessage INSTANCE = new ReportChatMessage();

    private ReportChatMessage() { super("report_chat_message", "report chat-message"); }
}
