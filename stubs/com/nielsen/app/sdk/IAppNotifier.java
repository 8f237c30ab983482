/*
 * Stand-in for the measurement SDK (com.nielsen.app.sdk), which the registry does not serve:
 * the callback an AppSdk reports its events to.
 */
package com.nielsen.app.sdk;

public interface IAppNotifier {
    void onAppSdkEvent(long timestamp, int code, String description);
}
