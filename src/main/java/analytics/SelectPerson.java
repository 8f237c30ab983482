/*
 * Single shared key passing the same spaced text as identifier and label.
 */
package analytics;

public final class SelectPerson extends AnalyticsKey {
    public static final SelectPerson INSTANCE = new SelectPerson();

    private SelectPerson() { super("select person", "select person"); }
}
