/*
 * String ids for dialogs, countdowns and voting dates. Each field holds the R.string id of the
 * same name and is resolved through getString. The fields are non-final statics, so Java callers
 * read them at run time instead of inlining them.
 */
package app.resources;

import rtl2.whitelabel.R;

/**
 * Resource id constants.
 */
public abstract class ResultStrings {

    public static int blockdialog = R.string.blockdialog;
    public static int cancel = R.string.cancel;
    public static int navigationMore = R.string.navigationMore;
    public static int pausechattip = R.string.pausechattip;
    public static int reportuser = R.string.reportuser;
    public static int timerEnded = R.string.timerEnded;
    public static int timerRemaining = R.string.timerRemaining;
    public static int totaldefaultcountdown = R.string.totaldefaultcountdown;
    public static int totaleachtcountdown = R.string.totaleachtcountdown;
    public static int votingAlternativeDate = R.string.votingAlternativeDate;
    public static int votingAlternativeDateTime = R.string.votingAlternativeDateTime;
    public static int votingDate = R.string.votingDate;
    public static int votingDateTime = R.string.votingDateTime;
    public static int votingOutdated = R.string.votingOutdated;
    public static int yesplease = R.string.yesplease;

}
