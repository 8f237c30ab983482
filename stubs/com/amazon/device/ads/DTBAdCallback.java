// Stand-in for the header-bidding ad SDK (com.amazon.device.ads): bid request callback.
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError adError);

    void onSuccess(DTBAdResponse dtbAdResponse);
}
