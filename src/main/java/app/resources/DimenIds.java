/*
 * Holds dimension resource ids as static int fields for lookup elsewhere. The first eight are
 * integer literals, and the rest copy values from the generated R.dimen class when this class is
 * initialized. All fields are public and non-final, so any code can reassign them.
 */
package app.resources;

import rtl2.whitelabel.R;

/**
 * Resource id constants.
 */

public abstract class DimenIds {

    /**
     * These literal values rise from dimenA to dimenH. Each is fixed in source, not read from R.
     */
    public static int dimenA = 2131165470;
    public static int dimenB = 2131165691;
    public static int dimenC = 2131165698;
    public static int dimenD = 2131165969;
    public static int dimenE = 2131165972;
    public static int dimenF = 2131165986;
    public static int dimenG = 2131165987;
    public static int dimenH = 2131165988;

    /**
     * Assigned in declaration order during class initialization, each from the R.dimen entry of
     * the same name.
     */
    public static int cardExtraSize = R.dimen.cardExtraSize;
    public static int circlePercentTextSize = R.dimen.circlePercentTextSize;
    public static int feedMargin = R.dimen.feedMargin;
    public static int groupSpacing = R.dimen.groupSpacing;
    public static int horizontalMargin = R.dimen.horizontalMargin;
    public static int itemPadding = R.dimen.itemPadding;
    public static int itemSpacing = R.dimen.itemSpacing;
    public static int sideMargin = R.dimen.sideMargin;
    public static int spacingBottom = R.dimen.spacingBottom;
    public static int spacingTop = R.dimen.spacingTop;
    public static int votingCollapsedOffset = R.dimen.votingCollapsedOffset;
    public static int votingExpandedOffset = R.dimen.votingExpandedOffset;

}
