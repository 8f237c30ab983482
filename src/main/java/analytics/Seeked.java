/*
 * Single shared analytics key for a seek, built with one string only.
 */
package analytics;

public final class Seeked extends AnalyticsKey {
    public static final Seeked INSTANCE = new Seeked();

    private Seeked() { super("seeked"); }
}
