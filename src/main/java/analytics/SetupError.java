/*
 * Single shared analytics key with a camel-case identifier and no second label.
 */
package analytics;

public final class SetupError extends AnalyticsKey {
    public static final SetupError INSTANCE = new SetupError();

    private SetupError() { super("setupError"); }
}
