/*
 * Single shared analytics key for a consent change, built with one string only.
 */
package analytics;

/**
 * consent_changed
 */
public final class ConsentChanged extends AnalyticsKey {
    public static final ConsentChanged INSTANCE = new ConsentChanged();

    private ConsentChanged() { super("consent_changed"); }
}
