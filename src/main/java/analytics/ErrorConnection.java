/*
 * Single shared analytics key for a connection error, with one string.
 */
package analytics;

public final class ErrorConnection extends AnalyticsKey {
    public static final ErrorConnection INSTANCE = new ErrorConnection();

    private ErrorConnection() { super("error_connection"); }
}
