/*
 * Font resource id, which ResourcesCompat.getFont loads before use.
 */
package app.resources;

import rtl2.whitelabel.R;

/**
 * Resource id constants.
 */
public abstract class FontIds {

    public static int percentFont = R.font.percent_font;

}
