package welnelin;

import app.config.TrackingScreen;

import rtl2.whitelabel.core.utils.PreferencesManager;

/**
 * Singleton that tells whether the push settings feature discovery step applies.
 */
public final class PushWelneLin {

    public static final PushWelneLin INSTANCE = new PushWelneLin();

    /**
     * Not persisted, so it is false again after every process start.
     */
    private static boolean enabled = false;


    private PushWelneLin() {
        // Private constructor to prevent instantiation
    }

    /**
     * The flag is static and process-wide, so enable and disable affect every caller.
     */
    public boolean shouldShowPushSettings() {
        PreferencesManager preferences = PreferencesManager.INSTANCE;
        // Only when enabled and the push settings step has already been shown.
        if (!enabled) {
            return false;
        }

        // The step is keyed by the enum constant name, so renaming PUSH_SETTINGS changes the
        // stored key.
        boolean pushSettingsStepShown = preferences.wasWelneLinStepShown(TrackingScreen.PUSH_SETTINGS.name());
        return pushSettingsStepShown;
    }


    public void disable() {
        enabled = false;
    }


    public void enable() {
        enabled = true;
    }
}
