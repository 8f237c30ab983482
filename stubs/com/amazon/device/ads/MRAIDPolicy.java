// Stand-in for the header-bidding ad SDK (com.amazon.device.ads): MRAID policy.
package com.amazon.device.ads;

public enum MRAIDPolicy { CUSTOM }
