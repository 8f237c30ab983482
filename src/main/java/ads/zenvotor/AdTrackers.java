/*
 * Interface with no methods of its own; its nested factory always returns a new EmptyAdTracker and
 * ignores the argument.
 */
package ads.zenvotor;

import rtl2.whitelabel.ads.trackers.AdTracker;

public interface AdTrackers {

    public abstract class AdTrackerFactory {

        public static AdTracker	create(final AdTrackers adTrackers) {
                return new EmptyAdTracker();
        }
    }


}
