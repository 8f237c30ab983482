/*
 * Single shared key passing an underscore identifier plus a spaced label to AnalyticsKey.
 */
package analytics;

/**
 * checkin-now button
 */
public final class CheckinNow extends AnalyticsKey {
    public static final CheckinNow INSTANCE = new CheckinNow();

    private CheckinNow() { super("checkin_now", "click checkin-now button"); }
}
