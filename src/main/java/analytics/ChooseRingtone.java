/*
 * Single shared analytics key for choosing a ringtone, with one string only.
 */
package analytics;

public final class ChooseRingtone extends AnalyticsKey {
    public static final ChooseRingtone INSTANCE = new ChooseRingtone();

    private ChooseRingtone() { super("choose_ringtone"); }
}
