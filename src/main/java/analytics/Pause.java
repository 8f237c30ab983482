/*
 * Single shared analytics key for pause, built with one string only, no label.
 */
package analytics;

public final class Pause extends AnalyticsKey {
    public static final Pause INSTANCE = new Pause();

    private Pause() { super("pause"); }
}
