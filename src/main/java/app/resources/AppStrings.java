/*
 * String ids for the app name and tutorial disclaimer, resolved through getString.
 */
package app.resources;

import rtl2.whitelabel.R;

/**
 * Resource id constants.
 */
public abstract class AppStrings {

    public static int appName = R.string.appName;
    public static int tutorialDisclaimer = R.string.tutorialDisclaimer;

}
