/*
 * Holds the R.string id userAgentName, resolved through getString at run time.
 */
package app.resources;

import rtl2.whitelabel.R;

/**
 * Resource id constants.
 */
public abstract class StringResIds {

    public static int userAgentName = R.string.userAgentName;

}
