/*
 * Single shared analytics key for the no-votes error, with one string.
 */
package analytics;

public final class ErrorNoVotes extends AnalyticsKey {
    public static final ErrorNoVotes INSTANCE = new ErrorNoVotes();

    private ErrorNoVotes() { super("error_no_votes"); }
}
