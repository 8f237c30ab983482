// Stand-in for the header-bidding ad SDK (com.amazon.device.ads): a bid response with its targeting.
package com.amazon.device.ads;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DTBAdResponse {
    /**
     * Always empty, unlike the SDK, which returns the bid's targeting.
     */
    public Map<String, List<String>> getDefaultDisplayAdsRequestCustomParams() {
        return Collections.emptyMap();
    }
}
