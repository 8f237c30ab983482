package analytics;

/**
 * show welnelin
 */
public final class ShowWelneLin extends AnalyticsKey {
    public static final ShowWelneLin INSTANCE = new ShowWelneLin();

    /**
     * The key writes welnelin as one word; the second string splits it.
     */
    private ShowWelneLin() { super("show_welnelin", "view feature discovery"); }
}
