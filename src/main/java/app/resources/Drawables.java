/*
 * Drawable ids for the avatar background and placeholder, resolved through
 * ContextCompat.getDrawable.
 */
package app.resources;

import rtl2.whitelabel.R;

/**
 * Resource id constants.
 */
public abstract class Drawables {

    public static int avatarBackground = R.drawable.avatar_background;
    public static int avatarPlaceholder = R.drawable.avatar_placeholder;

}
