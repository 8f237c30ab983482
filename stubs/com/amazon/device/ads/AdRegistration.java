// Stand-in for the header-bidding ad SDK (com.amazon.device.ads): registration and settings.
package com.amazon.device.ads;

import android.content.Context;

public final class AdRegistration {
    public enum ConsentStatus { EXPLICIT_YES }

    private static AdRegistration instance;
    private final String appId;

    private AdRegistration(String appId) {
        this.appId = appId;
    }

    public static AdRegistration getInstance(String appId, Context context) {
        if (instance == null || !instance.appId.equals(appId)) {
            instance = new AdRegistration(appId);
        }
        return instance;
    }

    /**
     * These setters store nothing here, unlike the SDK, whose enableTesting switches test mode.
     */
    public static void setMRAIDSupportedVersions(String[] versions) {
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
    }

    public static void enableTesting(boolean testing) {
    }

    public static void setConsentStatus(ConsentStatus status) {
    }
}
