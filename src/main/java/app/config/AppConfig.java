/*
 * A singleton holding fixed application settings. Its constants are private static fields, and
 * each getter returns one of those fields, a literal, or the result of a static AppConfigDefaults
 * helper called with this instance. Read a getter's body to learn what backs it: getMaxAds yields
 * siteId (1601), getColumnCount yields projectId (29271) and getVersionCode yields sectionId (0).
 */
package app.config;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Configuration implementation for the application.
 */
public final class AppConfig implements AppConfig2, config.FeaturesConfig {
    /**
     * This field is private and never assigned in this class, so isTestMode returns false.
     */
    private static boolean testMode = false;
    /**
     * Singleton instance.
     */
    public static final AppConfig INSTANCE = new AppConfig();

    /**
     * The private constructor makes INSTANCE the only instance.
     */
    private AppConfig() {
    }

    private static final String baseUrl = "https://mock-api.example/";

    private static final int siteId = 1601;

    @Override
    public int getMaxAds() {
        return siteId;
    }

    /**
     * arrayListOf builds a new list on each call, so a caller can change the result without
     * affecting later calls.
     */
    public ArrayList getActiveScreens() {
        return CollectionsKt.arrayListOf(
                TrackingScreen.PUSH_SETTINGS,
                TrackingScreen.CREATE_PROFILE);
    }

    public boolean isTestMode() {
        return testMode;
    }

    public String getBaseUrlValue() {
            return baseUrl;
    }

    private static final int sectionId = 0;
    /**
     * These two fields are non-final but no method here writes them, so isTabletLayout returns
     * true and isLoggingEnabled returns false.
     */
    private static boolean tabletLayout = true;
    private static boolean loggingEnabled = false;
    private static final String clientName = "Examplecorp-Android";

    private static final int projectId = 29271;

    public boolean isAdsEnabled2() {
        // This getter and isAdsEnabled delegate to different AppConfigDefaults helpers, so their
        // results can differ.
        return AppConfigDefaults.defaultIsLoggingEnabled(this);
    }

    private static final String apiKey = "000000";

    @Override
    public String getFooter() {
        // Several getters below return an AppConfigDefaults helper whose name differs from the
        // getter's own, so change the helper call, not just the name, when altering a setting.
        return AppConfigDefaults.defaultButtonLabel(this);
    }

    @Override
    public boolean isTabletLayout() {
        return tabletLayout;
    }

    @Override
    public boolean isAdsEnabled() {
        return AppConfigDefaults.defaultIsAdsEnabled(this);
    }

    @Override
    public AppFeatureType getLayout() {
        // Returns a fixed layout type, independent of tabletLayout.
        return AppFeatureType.BTN_K50;
    }

    @Override
    public String getAppName() {
        return "btn";
    }

    @Override
    public String getLanguage() {
        return "00000000-0000-0000-0000-000000000000";
    }

    @Override
    public boolean isDarkTheme() {
        return AppConfigDefaults.defaultIsUpdateRequired(this);
    }

    @Override
    public int getColumnCount() {
        return projectId;
    }

    @Override
    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    @Override
    public String getButtonLabel() {
        return apiKey;
    }

    @Override
    public boolean isDownloadAllowed() {
        return AppConfigDefaults.defaultIsAnalyticsEnabled(this);
    }

    @Override
    public boolean isDebugMode() {
        // Returns true whatever testMode holds.
        return true;
    }

    @Override
    public String getSupportEmail() {
        return "/00000,00000000000/ad_unit_placeholder";
    }

    @Override
    public boolean isUpdateRequired() {
        return AppConfigDefaults.defaultIsTabletLayout(this);
    }

    @Override
    public int getVersionCode() {
        return sectionId;
    }

    @Override
    public boolean isSplashEnabled() {
        return AppConfigDefaults.defaultIsOfflineMode(this);
    }

    @Override
    public boolean isOfflineMode() {
        return AppConfigDefaults.defaultIsPrivacyPolicyRequired(this);
    }

    @Override
    public String getStoreUrl() {
        return clientName;
    }

    @Override
    public String getMinimumSupportedVersion() {
        return AppConfigDefaults.defaultFooter(this);
    }

    @Override
    public AdType getAdType() {
        return AppConfigDefaults.defaultAdType(this);
    }

    @Override
    public boolean isPrivacyPolicyRequired() {
        return AppConfigDefaults.defaultIsPushEnabled(this);
    }

    @Override
    public boolean isInAppPurchaseEnabled() {
        return AppConfigDefaults.defaultIsDarkTheme(this);
    }

    @Override
    public boolean isAnalyticsEnabled() {
        return AppConfigDefaults.defaultIsSplashEnabled(this);
    }

    @Override
    public boolean isCrashReportingEnabled() {
        return AppConfigDefaults.defaultIsCrashReportingEnabled(this);
    }

    @Override
    public boolean isRateDialogEnabled() {
        return AppConfigDefaults.defaultIsRateDialogEnabled(this);
    }

    @Override
    public boolean isPushEnabled() {
        return AppConfigDefaults.defaultIsDebugMode(this);
    }

    @Override
    public boolean isShareEnabled() {
        // Returns a literal false without consulting AppConfigDefaults.
        return false;
    }
}
