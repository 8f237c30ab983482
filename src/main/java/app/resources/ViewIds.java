package app.resources;

/**
 * Resource id constants.
 */
public abstract class ViewIds {

    /**
     * Non-final, so these cannot serve as case labels and may be reassigned.
     */
    public static int viewA = 2131296256;
    public static int viewB = 2131296266;

}
