// Stand-in for the app-gallery install-referrer package (not served), which the served Branch
// library refers to: members that Branch calls only.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
