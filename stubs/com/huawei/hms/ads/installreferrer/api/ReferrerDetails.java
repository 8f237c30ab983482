// Stand-in for the app-gallery install-referrer details (not served); never handed out, since the
// stand-in client never connects.
package com.huawei.hms.ads.installreferrer.api;

/**
 * Every getter gives a fixed null or 0, never a store's referrer data.
 */
public class ReferrerDetails {
    public String getInstallReferrer() {
        return null;
    }

    public long getReferrerClickTimestampSeconds() {
        return 0;
    }

    public long getInstallBeginTimestampSeconds() {
        return 0;
    }
}
