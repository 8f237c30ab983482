// Stand-in for the mobile ads SDK (com.google.android.gms.ads): start-up result.
package com.google.android.gms.ads.initialization;

/**
 * Empty here, while the SDK's status gives each adapter's start-up state.
 */
public final class InitializationStatus {
}
