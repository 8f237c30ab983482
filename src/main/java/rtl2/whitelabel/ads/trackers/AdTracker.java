package rtl2.whitelabel.ads.trackers;

import ads.events.AdProvider;

/**
 * Builds ad request URLs; an implementation without its own builder gives no URL.
 */
public interface AdTracker {

    default String buildZenvotorUrl(AdTargeting scConfigs, int width, int height, long fwd,
                                    AdProvider.AdType adPosition, String reqId) {
        return null;
    }
}
