package welnelin;

import java.util.Iterator;

import app.config.AppConfig;
import app.config.TrackingScreen;

import rtl2.whitelabel.core.utils.PreferencesManager;

/**
 * Determines which feature discovery step should be shown next.
 */
public final class FeatureStepFinder {


    /**
     * Finds the first configured step that has not been shown yet.
     *
     * @return The next step, or null if every step has been shown.
     */
    public final TrackingScreen findNextStep() {
        AppConfig appConfig = AppConfig.INSTANCE;
        PreferencesManager preferences = PreferencesManager.INSTANCE;
        // An empty list of active screens returns null.
        Iterator<TrackingScreen> iterator = appConfig.getActiveScreens().iterator();

        // Steps are checked in their configured order.
        while (iterator.hasNext()) {
            TrackingScreen alert = iterator.next();
            // Keyed by the enum constant name, so a renamed constant counts as not shown again.
            if (!preferences.wasWelneLinStepShown(alert.name())) {
                return alert;
            }
        }
        return null;
    }

}
