/*
 * Single shared analytics key with the bare identifier "view" and no label.
 */
package analytics;

public final class ViewEvent extends AnalyticsKey {
    public static final ViewEvent INSTANCE = new ViewEvent();

    private ViewEvent() { super("view"); }
}
