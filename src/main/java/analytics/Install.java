/*
 * Single shared analytics key for the install event, with one string only.
 */
package analytics;

public final class Install extends AnalyticsKey {
    public static final Install INSTANCE = new Install();

    private Install() { super("install"); }
}
