package app.config;

import kotlin.NoWhenBranchMatchedException;

/**
 * Enumeration of screens used for analytics tracking.
 * <p>
 * Each screen provides a tracking name.
 */
public enum TrackingScreen {
    /**
     * Declaration order sets ordinal(), so reordering changes the ordinals.
     */
    SHARED_START_SCREEN,
    SHARE_POST,
    CREATE_PROFILE,
    PUSH_SETTINGS,
    SUBSCRIBE_TO_PEOPLE,
    PAUSE_CHAT,
    PERSON_FILTER;

    /**
     * The nested enum is not referenced by TrackingScreen's own methods.
     */
    public enum ButtonShape {
        RECTANGLE,
        CIRCLE,
        SEGMENTED_CONTROL
    }

    /**
     * Identity comparison is enough because enum constants are singletons.
     */
    public final boolean isPushSettings() {
        return this == PUSH_SETTINGS;
    }

    /**
     * Gets the German tracking name for this screen.
     *
     * @return The German tracking name for this screen
     */

    public final String getTrackingName() {
        String tracking_name;
        // Each constant maps to one fixed German name. A constant added without a case reaches
        // default and throws NoWhenBranchMatchedException when this method is called, not at
        // compile time.
        switch (this) {
            case SHARED_START_SCREEN:
                tracking_name = "Geteilter-Startscreen";
                break;
            case SHARE_POST:
                tracking_name = "Beitrag-Teilen";
                break;
            case CREATE_PROFILE:
                tracking_name = "Profil-Button";
                break;
            case PUSH_SETTINGS:
                tracking_name = "Push-Einstellungen";
                break;
            case SUBSCRIBE_TO_PEOPLE:
                tracking_name = "Person-Abonnieren";
                break;
            case PAUSE_CHAT:
                tracking_name = "Pause-Button-Chat";
                break;
            case PERSON_FILTER:
                tracking_name = "Personen-Filter";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return tracking_name;
    }

}
