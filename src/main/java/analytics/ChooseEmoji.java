/*
 * Single shared key passing its identifier and a short label to AnalyticsKey.
 */
package analytics;

/**
 * select emoji
 */
public final class ChooseEmoji extends AnalyticsKey {
    public static final ChooseEmoji INSTANCE = new ChooseEmoji();

    private ChooseEmoji() { super("choose_emoji", "select emoji"); }
}
