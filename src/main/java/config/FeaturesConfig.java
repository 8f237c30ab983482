/*
 * Per-build feature switches. Implementations must provide getAppName and getAdType. Every other
 * switch has a default, so a build overrides only the ones it changes. With the defaults, ads stay
 * on, the third-party integrations stay off, and content features such as tutorial, feed,
 * countdown and logo are on. Identifier strings default to empty.
 */
package config;

import app.config.AdType;
import app.config.AppFeatureType;

/**
 * The feature switches of one app build, read through CoreController.featuresConfig. The build's
 * AppConfig supplies the app name and ad type; the switches default to this build's choices.
 */
public interface FeaturesConfig {

    /**
     * Abstract, together with getAdType, so every build's configuration must supply both.
     */
    String getAppName();

    AdType getAdType();

    /** Schema version of the tracking events. */
    default int getVersion() { return 1; }

    /**
     * The one default that picks a concrete value rather than a flag; builds of another feature
     * type override it.
     */
    default AppFeatureType getAppFeatureType() { return AppFeatureType.BTN_K50; }

    default boolean areAdsDisabled() { return false; }

    default boolean isMobileAdsEnabled() { return false; }

    default boolean isGujemsEnabled() { return false; }

    default boolean isBranchEnabled() { return false; }

    default boolean isBranchIoEnabled() { return false; }

    default boolean isNielsenEnabled() { return false; }

    default String getNielsenAppId() { return ""; }

    default String getPushTopicKey() { return ""; }

    /** Tracking switch of the build, next to the user's tracking consent. */
    default boolean isEnabled() { return false; }

    default boolean isValneBexEnabled() { return false; }

    default boolean isTutorialEnabled() { return true; }

    default boolean isFeedEnabled() { return true; }

    default boolean isNewsPageEnabled() { return false; }

    default boolean isPersonFilterEnabled() { return true; }

    /**
     * Named without the is prefix but still a boolean switch, on by default.
     */
    default boolean pinFeaturedPersons() { return true; }

    default boolean isCountdownEnabled() { return true; }

    default boolean isSlowdownEnabled() { return true; }

    default boolean isVideoBonusEnabled() { return true; }

    default boolean isLogoEnabled() { return true; }

    default boolean hasHeaderLogo() { return true; }

    default boolean hasStyledTitle() { return false; }

    default boolean isProfileImageBorderEnabled() { return true; }
}
