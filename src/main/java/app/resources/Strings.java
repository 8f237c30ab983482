/*
 * String ids for the device, platform and ranking texts. Each field holds the R.string id of the
 * same name and is resolved through getString.
 */
package app.resources;

import rtl2.whitelabel.R;

/**
 * Resource id constants.
 */
public abstract class Strings {

    public static int deviceType = R.string.deviceType;
    public static int placeNumber = R.string.placeNumber;
    public static int platformName = R.string.platformName;
    public static int rankingPosition = R.string.rankingPosition;
    public static int ranking_last_place = R.string.ranking_last_place;
    public static int ranking_place_format = R.string.ranking_place_format;

}
