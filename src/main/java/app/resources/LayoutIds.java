package app.resources;

/**
 * Resource id constants.
 */

public abstract class LayoutIds {

    /**
     * Public, static and non-final, so values are read at run time and any code may reassign them.
     */
    public static int primaryLayout = 2130903046;
    public static int secondaryLayout = 2130903047;

}
