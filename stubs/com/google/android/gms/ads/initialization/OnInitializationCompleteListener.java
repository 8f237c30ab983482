// Stand-in for the mobile ads SDK (com.google.android.gms.ads): start-up callback.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
