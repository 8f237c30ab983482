/*
 * Holds an R.integer id, which Resources.getInteger turns into its value.
 */
package app.resources;

import rtl2.whitelabel.R;

/**
 * Resource id constants.
 */
public abstract class IntegerIds {

    public static int defaultSize = R.integer.defaultSize;

}
