/*
 * Single shared key whose label adds "select" to the second-choice identifier.
 */
package analytics;

public final class SecondChoice extends AnalyticsKey {
    public static final SecondChoice INSTANCE = new SecondChoice();

    private SecondChoice() { super("second_choice", "select second choice"); }
}
