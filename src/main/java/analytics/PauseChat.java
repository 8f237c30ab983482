/*
 * Single shared key passing an underscore identifier and a spaced label.
 */
package analytics;

public final class PauseChat extends AnalyticsKey {
    public static final PauseChat INSTANCE = new PauseChat();

    private PauseChat() { super("pause_chat", "pause chat"); }
}
