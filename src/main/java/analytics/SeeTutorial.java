/*
 * Single shared key passing the same spaced text as identifier and label.
 */
package analytics;

public final class SeeTutorial extends AnalyticsKey {
    public static final SeeTutorial INSTANCE = new SeeTutorial();

    private SeeTutorial() { super("see tutorial", "see tutorial"); }
}
