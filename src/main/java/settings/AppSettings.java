/*
 * Eager singleton created when the class loads. The flag is a final field set to false, so
 * isUpperCase always returns false.
 */
package settings;

/**
 * Display settings of this build of the app.
 */
public final class AppSettings {

    private static final AppSettings INSTANCE = new AppSettings();

    /**
     * Formatted dates keep the case of their pattern in this build ("Mo 01.02." stays as is).
     */
    private final boolean upperCase = false;

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public boolean isUpperCase() {
        return upperCase;
    }
}
