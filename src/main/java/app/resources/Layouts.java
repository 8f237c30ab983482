package app.resources;

import rtl2.whitelabel.R;

/**
 * Resource id constants.
 */
public abstract class Layouts {

    public static int avatarView = R.layout.view_avatar;
}
