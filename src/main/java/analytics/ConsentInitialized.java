/*
 * Single shared analytics key for consent initialization, built with one string only, no label.
 */
package analytics;

/**
 * consent_initialized
 */
public final class ConsentInitialized extends AnalyticsKey {
    public static final ConsentInitialized INSTANCE = new ConsentInitialized();

    private ConsentInitialized() { super("consent_initialized"); }
}
