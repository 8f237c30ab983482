package app.resources;

/**
 * Resource id constants.
 */

public abstract class DimenIds {

    /**
     * Non-final, so these cannot be used as case labels and any code may reassign them.
     */
    public static int dimenA = 2131165470;
    public static int dimenB = 2131165691;
    public static int dimenC = 2131165698;
    public static int dimenD = 2131165969;
    public static int dimenE = 2131165972;
    public static int dimenF = 2131165986;
    public static int dimenG = 2131165987;
    public static int dimenH = 2131165988;

}
