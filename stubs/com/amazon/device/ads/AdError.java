// Stand-in for the header-bidding ad SDK (com.amazon.device.ads): a failed bid request.
package com.amazon.device.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
