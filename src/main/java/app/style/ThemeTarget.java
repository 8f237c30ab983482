package app.style;

/**
 * Enumeration of possible theme asset targets.
 *
 */

public enum ThemeTarget {
    /**
     * Backgrounds take an image, color or tint; text and images take a color only.
     */
    BACKGROUND_IMAGE,
    BACKGROUND_COLOR,
    BACKGROUND_TINT_COLOR,
    TEXT_COLOR,
    IMAGE_TINT_COLOR
}
