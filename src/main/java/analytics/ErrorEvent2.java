/*
 * Single shared analytics key with the generic identifier "error" and no label.
 */
package analytics;

public final class ErrorEvent2 extends AnalyticsKey {
    public static final ErrorEvent2 INSTANCE = new ErrorEvent2();

    private ErrorEvent2() { super("error"); }
}
