/*
 * AdTracker with no overrides, so buildZenvotorUrl falls back to the interface default and returns
 * null.
 */
package ads.zenvotor;

import rtl2.whitelabel.ads.trackers.AdTracker;

public class EmptyAdTracker implements AdTracker {
}
