/*
 * Single shared analytics key for choosing a filter, with one string only.
 */
package analytics;

public final class ChooseFilter extends AnalyticsKey {
    public static final ChooseFilter INSTANCE = new ChooseFilter();

    private ChooseFilter() { super("choose_filter"); }
}
