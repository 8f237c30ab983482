/*
 * Holds the R.string id answerFormat, resolved through getString.
 */
package app.resources;

import rtl2.whitelabel.R;

/**
 * Resource id constants.
 */
public abstract class FormatIds {

    public static int answerFormat = R.string.answerFormat;

}
