/*
 * Single shared analytics key for choosing more, with one string only.
 */
package analytics;

public final class ChooseMore extends AnalyticsKey {
    public static final ChooseMore INSTANCE = new ChooseMore();

    private ChooseMore() { super("choose_more"); }
}
