/*
 * Holds two literal view ids and two font ids read from R.font, as reassignable static ints.
 */
package app.resources;

import rtl2.whitelabel.R;

/**
 * Resource id constants.
 */
public abstract class ViewIds {

    public static int viewA = 2131296256;
    public static int viewB = 2131296266;

    public static int primaryFontId = R.font.primary_font_id;
    public static int secondaryFontId = R.font.secondary_font_id;

}
