package rtl2.whitelabel.ads.trackers;

/**
 * Marker interface with no methods; any class can implement it.
 */
public interface AdTracker {
}
