package app.config

import java.util.Locale

/**
 * Implementations must supply layout, appName, maxAds, columnCount, language, versionCode,
 * minimumSupportedVersion, storeUrl, isInAppPurchaseEnabled, isDownloadAllowed, isShareEnabled and
 * supportEmail. Every other property falls back to AppConfigDefaults unless overridden. The
 * defaults are getters with no backing field, so each read calls the companion again.
 */
interface AppConfig2 {

    /**
     * Whether ads are enabled in the app.
     * Defaults to true.
     */
    val isAdsEnabled: Boolean
        get() = AppConfigDefaults.defaultIsAdsEnabled(this)

    /**
     * Whether the app uses a tablet layout.
     * Defaults to false.
     */
    val isTabletLayout: Boolean
        get() = AppConfigDefaults.defaultIsTabletLayout(this)

    /**
     * Whether the dark theme is applied.
     * Defaults to true.
     */
    val isDarkTheme: Boolean
        get() = AppConfigDefaults.defaultIsDarkTheme(this)

    /**
     * The feature type for the app layout.
     */
    val layout: AppFeatureType

    /**
     * The name of the app.
     */
    val appName: String

    /**
     * The maximum number of ads to display.
     */
    val maxAds: Int

    /**
     * The column count for grid layouts.
     */
    val columnCount: Int

    /**
     * The footer text of the app.
     * Defaults to an empty string.
     */
    val footer: String
        get() = AppConfigDefaults.defaultFooter(this)

    /**
     * The label text for a button in the app.
     * Defaults to "BTN".
     */
    val buttonLabel: String
        get() = AppConfigDefaults.defaultButtonLabel(this)

    /**
     * The type of advertisement to display.
     * Defaults to STORE_AD_TYPE.
     */
    val adType: AdType
        get() = AppConfigDefaults.defaultAdType(this)

    /**
     * Whether the splash screen is enabled.
     * Defaults to true.
     */
    val isSplashEnabled: Boolean
        get() = AppConfigDefaults.defaultIsSplashEnabled(this)

    /**
     * Whether offline mode is enabled.
     * Defaults to true.
     */
    val isOfflineMode: Boolean
        get() = AppConfigDefaults.defaultIsOfflineMode(this)

    /**
     * Whether the app requires a privacy policy.
     * Defaults to true.
     */
    val isPrivacyPolicyRequired: Boolean
        get() = AppConfigDefaults.defaultIsPrivacyPolicyRequired(this)

    /**
     * Whether the app is in debug mode.
     * Defaults to false.
     */
    val isDebugMode: Boolean
        get() = AppConfigDefaults.defaultIsDebugMode(this)

    /**
     * Whether analytics are enabled in the app.
     * Defaults to false.
     */
    val isAnalyticsEnabled: Boolean
        get() = AppConfigDefaults.defaultIsAnalyticsEnabled(this)

    /**
     * Whether the rating dialog is enabled in the app.
     * Defaults to false.
     */
    val isRateDialogEnabled: Boolean
        get() = AppConfigDefaults.defaultIsRateDialogEnabled(this)

    /**
     * Whether crash reporting is enabled in the app.
     * Defaults to true.
     */
    val isCrashReportingEnabled: Boolean
        get() = AppConfigDefaults.defaultIsCrashReportingEnabled(this)

    /**
     * Whether push notifications are enabled in the app.
     * Defaults to false.
     */
    val isPushEnabled: Boolean
        get() = AppConfigDefaults.defaultIsPushEnabled(this)

    /**
     * Whether logging is enabled in the app.
     * Defaults to false.
     */
    val isLoggingEnabled: Boolean
        get() = AppConfigDefaults.defaultIsLoggingEnabled(this)

    /**
     * The language setting for the app.
     */
    val language: String

    /**
     * The version code for the app.
     */
    val versionCode: Int

    /**
     * Whether the app requires an update.
     * Defaults to true.
     */
    val isUpdateRequired: Boolean
        get() = AppConfigDefaults.defaultIsUpdateRequired(this)

    /**
     * Whether the server is in maintenance.
     * Defaults to false.
     */
    val isServerMaintenance: Boolean
        get() = AppConfigDefaults.defaultIsServerMaintenance(this)

    /**
     * The minimum supported version of the app.
     */
    val minimumSupportedVersion: String

    /**
     * The URL of the app's store page.
     */
    val storeUrl: String

    /**
     * Whether in-app purchases are enabled.
     */
    val isInAppPurchaseEnabled: Boolean

    /**
     * Whether the app allows downloads.
     */
    val isDownloadAllowed: Boolean

    /**
     * Whether the sharing feature is enabled in the app.
     */
    val isShareEnabled: Boolean

    /**
     * The support email address.
     */
    val supportEmail: String

    /**
     * Default values for the AppConfig2 interface properties.
     */
    companion object AppConfigDefaults {

        /**
         * Every default ignores its config argument, so no default depends on another property of
         * the same config. Overriding one property leaves all other defaults unchanged.
         */
        fun defaultIsAdsEnabled(config: AppConfig2): Boolean = true

        fun defaultIsTabletLayout(config: AppConfig2): Boolean = false

        fun defaultIsDarkTheme(config: AppConfig2): Boolean = true

        /**
         * An empty string rather than null, because footer is non-nullable.
         */
        fun defaultFooter(config: AppConfig2): String = ""

        /**
         * Uppercasing with a fixed locale gives "BTN" on every device instead of following the
         * device locale's case rules.
         */
        fun defaultButtonLabel(config: AppConfig2): String = "btn".uppercase(Locale.ENGLISH)

        /**
         * Each AdType default is a single shared enum constant.
         */
        fun defaultAdType(config: AppConfig2): AdType = AdType.STORE_AD_TYPE

        fun defaultIsSplashEnabled(config: AppConfig2): Boolean = true

        fun defaultIsOfflineMode(config: AppConfig2): Boolean = true

        fun defaultIsPrivacyPolicyRequired(config: AppConfig2): Boolean = true

        fun defaultIsDebugMode(config: AppConfig2): Boolean = false

        fun defaultIsAnalyticsEnabled(config: AppConfig2): Boolean = false

        fun defaultIsRateDialogEnabled(config: AppConfig2): Boolean = false

        fun defaultIsCrashReportingEnabled(config: AppConfig2): Boolean = true

        fun defaultIsPushEnabled(config: AppConfig2): Boolean = false

        fun defaultIsLoggingEnabled(config: AppConfig2): Boolean = false

        /**
         * Defaults to true, so a config reports an update as required unless it overrides this.
         */
        fun defaultIsUpdateRequired(config: AppConfig2): Boolean = true

        fun defaultIsServerMaintenance(config: AppConfig2): Boolean = false
    }
}
