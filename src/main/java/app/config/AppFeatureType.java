/*
 * Enum of the two feature layouts, with no data attached.
 */
package app.config;

/**
 * Feature layouts the app can be built with; AppConfig2.getLayout names the one in use.
 */
public enum AppFeatureType {
    BTN_K50,
    LOVE_ISLAND
}
