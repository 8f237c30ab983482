/*
 * Colour ids for places and ranking rows. The Matched variants of title, subtitle and background
 * sit beside the plain ones, and each is an R.color id that must be resolved before use.
 */
package app.resources;

import rtl2.whitelabel.R;

/**
 * Resource id constants.
 */
public abstract class Colors {

    public static int placeEmptyText = R.color.placeEmptyText;
    public static int placeEmptyTint = R.color.placeEmptyTint;
    public static int placeFilledText = R.color.placeFilledText;
    public static int placeFilledTint = R.color.placeFilledTint;
    public static int rankingBackground = R.color.rankingBackground;
    public static int rankingBackgroundMatched = R.color.rankingBackgroundMatched;
    public static int rankingSubtitle = R.color.rankingSubtitle;
    public static int rankingSubtitleMatched = R.color.rankingSubtitleMatched;
    public static int rankingTitle = R.color.rankingTitle;
    public static int rankingTitleMatched = R.color.rankingTitleMatched;

}
