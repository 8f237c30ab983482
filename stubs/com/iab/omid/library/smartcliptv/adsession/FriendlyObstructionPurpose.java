// Stand-in for the open measurement SDK (com.iab.omid.library.smartcliptv): why a view overlaps the ad.
package com.iab.omid.library.smartcliptv.adsession;

/**
 * Only two of the SDK's purposes; the SDK also has CLOSE_AD and NOT_VISIBLE.
 */
public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    OTHER
}
