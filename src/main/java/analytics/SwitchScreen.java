/*
 * Single shared key passing the same spaced text as identifier and label.
 */
package analytics;

public final class SwitchScreen extends AnalyticsKey {
    public static final SwitchScreen INSTANCE = new SwitchScreen();

    private SwitchScreen() { super("switch screen", "switch screen"); }
}
