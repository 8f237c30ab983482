/*
 * Holds the R.array id swiperCardColors, which is read through Resources.
 */
package app.resources;

import rtl2.whitelabel.R;

/**
 * Resource id constants.
 */
public abstract class ArrayIds {

    public static int swiperCardColors = R.array.swiperCardColors;

}
