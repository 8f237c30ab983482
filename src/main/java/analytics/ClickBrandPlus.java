/*
 * Single shared key whose identifier and label are the same spaced, plus-suffixed text.
 */
package analytics;

public final class ClickBrandPlus extends AnalyticsKey {
    public static final ClickBrandPlus INSTANCE = new ClickBrandPlus();

    private ClickBrandPlus() { super("click examplevision+", "click examplevision+"); }
}
