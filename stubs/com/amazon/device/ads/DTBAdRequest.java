// Stand-in for the header-bidding ad SDK (com.amazon.device.ads): a bid request. There is no bidder here,
// so every request answers "no bid".
package com.amazon.device.ads;

public class DTBAdRequest {
    private DTBAdSize[] sizes = new DTBAdSize[0];

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = sizes;
    }

    /**
     * Calls back before returning; the SDK answers later, after its bid request.
     */
    public void loadAd(DTBAdCallback callback) {
        callback.onFailure(new AdError("no bid"));
    }
}
